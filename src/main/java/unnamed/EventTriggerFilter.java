/*
 * Predicate that accepts a trigger event when it matches the configured name. A match comes either
 * from the ON_FOREGROUND special case or from any trigger item whose trigger text or event name
 * equals that name.
 */
package unnamed;

import java.util.Iterator;

public final class EventTriggerFilter implements ItemPredicate {
    public final String triggerName;

    public EventTriggerFilter(String triggerName) {
        this.triggerName = triggerName;
    }

    @Override
    public final boolean test(Object ev) {
        // The cast throws ClassCastException for anything that is not a TriggerEvent.
        TriggerEvent event = (TriggerEvent)ev;
        String eventName = this.triggerName;
        // ON_FOREGROUND is accepted at once when the event reports a foreground match. Otherwise
        // it falls through to the item scan like any other name.
        if (eventName.equals("ON_FOREGROUND") && event.matchesForeground()) {
            return true;
        } else {
            Iterator<TriggerItem> iterator = event.getTriggers().iterator();
            TriggerItem item;

            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                item = (TriggerItem)iterator.next();
            } while(!item.getTrigger().toString().equals(eventName) && !item.getEvent().getName().equals(eventName));

            HeadlessModeProvider.logDebug("The event " + eventName + " is contained in the list of triggers");
            return true;
        }
    }
}
