/* Stand-in for ButterKnife 8.0's ViewBinder (not served in 8.4): binds the views of a target from a source. */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
