// Stand-in for the discrete seek bar library: turns the bar's value into the number it shows.
package org.adw.library.widgets.discreteseekbar;

public abstract class f {
    public abstract int a(int value);
}
