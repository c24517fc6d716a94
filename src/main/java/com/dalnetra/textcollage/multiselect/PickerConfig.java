package com.dalnetra.textcollage.multiselect;

/**
 * Options of the image picker. The app sets none: the count comes from the chosen layout.
 */
public class PickerConfig {
}
