/*
 * The lookup from a layout id to its binding class, which the data binding build would generate
 * into the app; DataBindingUtil asks it for the binding of each layout that it inflates.
 */
package android.databinding;

import android.view.View;

import de.ib.pfingsten.R;
import de.ib.pfingsten.databinding.ActivityPfingsten1Binding;
import de.ib.pfingsten.databinding.ActivityPfingstenBinding;
import de.ib.pfingsten.databinding.ActivityStatisticBinding;
import de.ib.pfingsten.databinding.ProductButtonBinding;
import de.ib.pfingsten.databinding.Row3Binding;

class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_pfingsten:
                return ActivityPfingstenBinding.bind(view, bindingComponent);
            case R.layout.activity_pfingsten1:
                return ActivityPfingsten1Binding.bind(view, bindingComponent);
            case R.layout.activity_statistic:
                return ActivityStatisticBinding.bind(view, bindingComponent);
            case R.layout.product_button:
                return ProductButtonBinding.bind(view, bindingComponent);
            case R.layout.row3:
                return Row3Binding.bind(view, bindingComponent);
        }
        return null;
    }
}
