// Stand-in (not the platform's code): how the backend stand-in numbers what a device creates.
package standin.backend;

import java.util.HashMap;
import java.util.Map;
import standin.odata.EntitySet;
import standin.odata.Store;

/**
 * A backend numbers what a device creates, in place of the device's provisional numbers: an order (WoHeaderSet) gets
 * the next order number, a notification (NotificationHeaderSet) the next notification number, an operation
 * (WOOperationSet) its order's next operation number (steps of 10), routing number and counter and the next
 * confirmation number, a component (WoComponentSet) its order's reservation, else the next one. The next number of a
 * property is one more than the highest one any set of the service holds under that name, as wide. The provisional
 * numbers and TempIDs of orders and notifications, and an order's provisional operation numbers, are remembered: what
 * is sent later with them (created or changed) lands on the new number. A TempID that is no key is not stored.
 */
final class Numbering {
    private final Store store;
    /** Provisional number or TempID to the backend's number; an operation's under "order/provisional". */
    private final Map<String, String> numbers = new HashMap<>();

    Numbering(Store store) {
        this.store = store;
    }

    /** Before a create: the values point at the new numbers and, for the sets above, get their own. */
    void created(EntitySet set, Map<String, Object> v) {
        relink(set, v);
        switch (set.name) {
            case "WoHeaderSet":
                renumber(v, "", "WorkOrderNum", next("WorkOrderNum"));
                break;
            case "NotificationHeaderSet":
                renumber(v, "", "Notification", next("Notification"));
                break;
            case "WOOperationSet":
                String order = String.valueOf(v.get("WorkOrderNum")), routing = "1" + order;
                int operation = 0, counter = 0;
                for (Map<String, Object> o : set.entities)
                    if (order.equals(o.get("WorkOrderNum"))) {
                        routing = String.valueOf(o.get("PlannofOpera"));
                        operation = Math.max(operation, Integer.parseInt(String.valueOf(o.get("OperationNum"))));
                    }
                for (Map<String, Object> o : set.entities)
                    if (routing.equals(o.get("PlannofOpera"))) counter = Math.max(counter, Integer.parseInt(String.valueOf(o.get("Counter"))));
                renumber(v, order + "/", "OperationNum", String.format("%04d", operation + 10));
                v.put("PlannofOpera", routing);
                v.put("Counter", String.format("%08d", counter + 1));
                v.put("ConfNo", next("ConfNo"));
                break;
            case "WoComponentSet":
                String reservation = next("Reservation");
                for (Map<String, Object> c : set.entities)
                    if (String.valueOf(v.get("WorkOrderNum")).equals(c.get("WorkOrderNum")) && !String.valueOf(c.get("Reservation")).isEmpty()) reservation = (String) c.get("Reservation");
                v.put("Reservation", reservation);
                break;
            default:
        }
    }

    /** Before a change of the stored entity: as relink, and the numbers the backend gave stay when the device sends them blank. */
    void changed(EntitySet set, Map<String, Object> stored, Map<String, Object> v) {
        relink(set, v);
        for (String p : new String[] {"ConfNo", "Reservation"})
            if (stored.get(p) != null && (v.get(p) == null || v.get(p).toString().isEmpty())) v.put(p, stored.get(p));
    }

    /** What a device sends with a provisional number or TempID of what it created lands on the new number. */
    void relink(EntitySet set, Map<String, Object> v) {
        for (Map.Entry<String, Object> e : v.entrySet())
            if (!e.getKey().equals("TempID") && numbers.containsKey(e.getValue())) e.setValue(numbers.get(e.getValue()));
        for (Map.Entry<String, Object> e : v.entrySet())
            for (Object order : v.values())
                if (e.getValue() instanceof String && numbers.containsKey(order + "/" + e.getValue())) e.setValue(numbers.get(order + "/" + e.getValue()));
        if (set.props.containsKey("TempID") && !set.keys.contains("TempID")) v.put("TempID", "");
    }

    private void renumber(Map<String, Object> v, String scope, String property, String number) {
        numbers.put(scope + v.get(property), number);
        Object temp = v.get("TempID");
        if (scope.isEmpty() && temp != null && !temp.toString().isEmpty()) numbers.put(temp.toString(), number);
        v.put(property, number);
    }

    /** One more than the highest number stored under the property in the service, as wide (1 when none). */
    private String next(String property) {
        String highest = "0";
        for (EntitySet s : store.sets())
            if (s.props.containsKey(property))
                for (Map<String, Object> e : s.entities) {
                    String n = String.valueOf(e.get(property));
                    if (n.matches("\\d+") && (n.length() > highest.length() || n.length() == highest.length() && n.compareTo(highest) > 0)) highest = n;
                }
        return String.format("%0" + highest.length() + "d", Long.parseLong(highest) + 1);
    }
}
