// Stand-in for the Bukkit API: registers listeners and hands events to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Consumer<Event>> handlers = new ArrayList<>();

	/**
	 * Each @EventHandler method of the listener receives the events its parameter takes, in the
	 * order they were registered, unless it ignores cancelled events and the event is cancelled.
	 * As on a server, a handler that throws is reported and the others still run.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
		// The plugin argument is ignored and may be null, and no priority is read; Bukkit's
		// manager fails on a null plugin and orders handlers by priority.
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					boolean skip = m.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled();
					if(m.getParameterTypes()[0].isInstance(event) && !skip) {
						try {
							m.invoke(listener, event);
						} catch (IllegalAccessException | InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(Event event){
		for(Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}
}
