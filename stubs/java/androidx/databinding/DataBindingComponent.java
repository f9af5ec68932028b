/*
 * Stand-in for the DataBindingComponent interface that the data-binding compiler generates in an app
 * (no annotation processor runs here). It declares a getter for each class holding instance binding
 * adapters; the app has none, so it is empty. ViewDataBinding and ItemTicketdetailBindingImpl name it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
