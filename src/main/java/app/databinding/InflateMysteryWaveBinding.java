package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for inflate_mystery_wave, a layout with no variables (the same shape as
 * EmptyItemBinding). MysteryWaveView finds its bubble and wave views by id.
 */
public class InflateMysteryWaveBinding extends EmptyItemBinding {

    public InflateMysteryWaveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
