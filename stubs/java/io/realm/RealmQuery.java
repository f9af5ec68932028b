// Stand-in for Realm's RealmQuery (part of the in-memory Realm replacement; Realm's native library
// can't load here): conditions on the fields of one model class, joined by AND unless or() comes
// between them, with not() and groups, and an optional sort.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> modelClass;
    private final ColumnInfo columnInfo;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private boolean negateNext;

    /** OR of AND-ed conditions; negated when not() came before its beginGroup(). */
    private static final class Group {
        final List<List<Predicate<Object>>> branches = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            branches.add(new ArrayList<>());
        }

        Predicate<Object> toPredicate() {
            List<List<Predicate<Object>>> terms = new ArrayList<>(branches);
            Predicate<Object> predicate = object -> {
                for (List<Predicate<Object>> branch : terms) {
                    boolean all = true;
                    for (Predicate<Object> condition : branch) {
                        if (!condition.test(object)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? predicate.negate() : predicate;
        }
    }

    /**
     * Realm's condition, not(), group and sort methods each check that the Realm is still open and
     * on its own thread. Here they add to the query with no check. Only the find methods check
     * that the Realm is open, and none checks the thread.
     */
    RealmQuery(Realm realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
        this.columnInfo = realm.store.columnInfo(modelClass);
        groups.push(new Group(false));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> Store.valuesEqual(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, fieldValue -> Store.valuesEqual(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, fieldValue -> Store.valuesEqual(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> !Store.valuesEqual(fieldValue, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return condition(fieldName, fieldValue -> !Store.valuesEqual(fieldValue, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return condition(fieldName, fieldValue -> {
            for (Object value : values) {
                if (Store.valuesEqual(fieldValue, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Negates the next condition or group. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /** Starts a new AND branch: what came before in this group, or what follows, must hold. */
    public RealmQuery<E> or() {
        List<List<Predicate<Object>>> branches = groups.peek().branches;
        if (branches.get(branches.size() - 1).isEmpty()) {
            throw new IllegalStateException("Missing left-hand side of OR.");
        }
        branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new IllegalStateException("endGroup() without a matching beginGroup().");
        }
        Predicate<Object> group = groups.pop().toPredicate();
        addTerm(group);
        return this;
    }

    /** Orders the results by fieldName; a later sort call orders within the earlier ones. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = columnInfo.getField(fieldName);
        Comparator<Object> byField = (a, b) -> compareValues(Store.read(field, a), Store.read(field, b));
        sorts.add(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, false);
    }

    /** Like findAll, but the results' change listeners also hear once when they are loaded. */
    public RealmResults<E> findAllAsync() {
        // Realm throws when an async query is made on a thread without a Looper. This stub makes
        // no such check.
        realm.checkOpen();
        return new RealmResults<>(realm, this, true);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    /** This query with another sort replacing its own; for RealmResults.sort. */
    RealmQuery<E> copySortedBy(String fieldName, Sort sortOrder) {
        RealmQuery<E> copy = new RealmQuery<>(realm, modelClass);
        copy.groups.pop();
        copy.groups.push(groups.peekLast());
        return copy.sort(fieldName, sortOrder);
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        if (groups.size() != 1) {
            throw new IllegalStateException("A group was begun and not ended.");
        }
        Predicate<Object> where = groups.peek().toPredicate();
        List<E> found = new ArrayList<>();
        for (RealmModel object : realm.store.table(modelClass)) {
            if (where.test(object)) {
                found.add((E) object);
            }
        }
        if (!sorts.isEmpty()) {
            Comparator<Object> order = sorts.get(0);
            for (int i = 1; i < sorts.size(); i++) {
                order = order.thenComparing(sorts.get(i));
            }
            found.sort(order);
        }
        return Collections.unmodifiableList(found);
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> onValue) {
        Field field = columnInfo.getField(fieldName);
        addTerm(object -> onValue.test(Store.read(field, object)));
        return this;
    }

    private void addTerm(Predicate<Object> term) {
        if (negateNext) {
            term = term.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(term);
    }

    /** Nulls first, numbers by value, then the values' natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Store.isIntegral(a) && Store.isIntegral(b)
                    ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
