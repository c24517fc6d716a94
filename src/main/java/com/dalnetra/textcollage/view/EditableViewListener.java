/*
 * The callbacks an EditableView makes; removal is reported without naming the view.
 */
package com.dalnetra.textcollage.view;

/**
 * What an EditableView reports: its delete handle was tapped, or it was touched.
 */
public interface EditableViewListener {
    void removeView();

    void selectView(EditableView view);

    void moveToFront(EditableView view);
}
