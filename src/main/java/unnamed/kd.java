/*
 * A LiveData subclass with both constructors whose public j and l overrides only pass the value to
 * LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public class kd<T> extends LiveData<T> {
    public kd(T value) {
        super(value);
    }

    @Override
    public void j(T value) {
        super.j(value);
    }

    @Override
    public void l(T value) {
        super.l(value);
    }

    public kd() {
        super();
    }
}
