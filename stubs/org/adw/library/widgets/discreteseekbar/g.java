// Stand-in for the discrete seek bar library, which no registry serves: the progress listener.
package org.adw.library.widgets.discreteseekbar;

public interface g {
    /**
     * The value changed; fromUser is true when the user dragged the bar.
     */
    void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

    /**
     * The user touched the bar.
     */
    void a(DiscreteSeekBar seekBar);

    /**
     * The user let go of the bar.
     */
    void b(DiscreteSeekBar seekBar);
}
