/*
 * Exposes a count and index-based access to items of type T.
 */
package unnamed;

public interface ItemProvider<T> {
    int getCount();
    T getItem(int index);
}
