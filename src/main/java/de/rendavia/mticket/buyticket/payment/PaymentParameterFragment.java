/*
 * Builds an input form in code from the payment's layout blocks: each block headline becomes a
 * TextView, and each named field becomes an EditText held in mInputs under the field's name. The
 * payment travels as JSON in the arguments and is parsed again whenever it is needed. Saving reads
 * every input at tap time and sends the values with the payment id through the view model. The
 * result observer then shows the server's errors or leaves the screen, and a request failure shows
 * a generic message.
 */
package de.rendavia.mticket.buyticket.payment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.model.payment.PaymentMethodAddRequestBody;
import de.rendavia.mticket.model.payment.PaymentMethodAddResponse;
import de.rendavia.mobileservice.payment.dto.ErrorDto;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * Adds a payment method that needs the customer's data (its layout blocks, e.g. an account): one
 * input per named field; saving sends the values and goes back once the method is added.
 */
public class PaymentParameterFragment extends BaseCartFragment {

    /**
     * Prefixed with the class name, so the key cannot clash with other entries in the same bundle.
     */
    private static final String ARG_PAYMENT = PaymentParameterFragment.class.getName() + ".PAYMENT";

    /**
     * Set by the inject call in onAttach; onCreate needs it to build the view model.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;

    private PaymentViewModel mViewModel;
    /**
     * A LinkedHashMap keeps the form's order for sending. If two fields share a name, the later
     * EditText replaces the earlier one here, so both stay on screen but only the last one's text
     * is sent.
     */
    private final Map<String, EditText> mInputs = new LinkedHashMap<>();

    /**
     * Used when the framework recreates the fragment; getPayment then parses the JSON from the
     * restored arguments.
     */
    public PaymentParameterFragment() {
    }

    public PaymentParameterFragment(@NonNull Payment payment) {
        // The payment is stored as a Gson JSON string, not as a Parcelable. Each getPayment call
        // parses it into a new Payment object.
        initArguments().putString(ARG_PAYMENT, GsonUtils.getGson().toJson(payment));
    }

    private Payment getPayment() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, as
        // happens with the no-argument constructor alone.
        return GsonUtils.getGson().fromJson(requireArguments().getString(ARG_PAYMENT), Payment.class);
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        // Injection comes first so viewModelFactoryProvider is set before onCreate uses it.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This view model instance belongs to this fragment alone; its payment result is observed
        // only by this screen.
        mViewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(PaymentViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Payment payment = getPayment();
        final LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // The field outlives the view. Clearing it drops the EditTexts of an earlier view when the
        // view is built again, for example after returning from the back stack.
        mInputs.clear();
        // With no blocks at all the form holds only the save button, and saving sends an empty
        // value map.
        if (payment.getLayoutBlocks() != null) {
            for (BaseLayoutBlock block : payment.getLayoutBlocks()) {
                if (block == null) {
                    continue;
                }
                if (block.getHeadline() != null) {
                    final TextView headline = new TextView(requireContext());
                    headline.setText(block.getHeadline());
                    form.addView(headline);
                }
                for (BaseLayoutField field : block.getFields()) {
                    // A field without a name is skipped because the name is the key its value is
                    // sent under.
                    if (field.getName() == null) {
                        continue;
                    }
                    final EditText input = new EditText(requireContext());
                    // The label is preferred; a field without one shows its name as the hint.
                    input.setHint(field.getLabel() != null ? field.getLabel() : field.getName());
                    // Every field gets plain text input, whatever kind of content it declares.
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    if (field.getValue() != null) {
                        // A preset value of any type is shown through its string form.
                        input.setText(String.valueOf(field.getValue()));
                    }
                    mInputs.put(field.getName(), input);
                    form.addView(input);
                }
            }
        }
        final Button save = new Button(requireContext());
        save.setText(R.string.eos_ms_button_continue);
        // Values are read when the button is tapped, and an empty input is sent as an empty string
        // rather than left out.
        save.setOnClickListener(v -> {
            final Map<String, String> values = new LinkedHashMap<>();
            for (Map.Entry<String, EditText> entry : mInputs.entrySet()) {
                values.put(entry.getKey(), entry.getValue().getText().toString());
            }
            mViewModel.addPayment(new PaymentMethodAddRequestBody(payment.getId(), values));
        });
        form.addView(save);
        final ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(form);
        FlowLiveDataConversions.asLiveData(mViewModel.getPaymentResult()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(added -> {
                    // the server's refusal (e.g. a payment not completed) is shown, a method added closes the screen
                    final PaymentMethodAddResponse response = ((PaymentViewModel.PaymentResult.Add) added).getPaymentAddResponse();
                    // A null or empty error list counts as success. For example, errors "A" and
                    // "B" give the message "A\nB", with the separator added only before the second
                    // and later entries.
                    if (response.getErrors() != null && !response.getErrors().isEmpty()) {
                        final StringBuilder message = new StringBuilder();
                        for (ErrorDto e : response.getErrors()) {
                            message.append(message.length() > 0 ? "\n" : "").append(e.getErrorMessage());
                        }
                        CustomErrorDialog.build(requireContext(), message).show();
                    } else {
                        // Success removes this screen from the back stack.
                        getEosFragmentManager().popBackStack();
                    }
                    return kotlin.Unit.INSTANCE;
                }));
        FlowLiveDataConversions.asLiveData(mViewModel.getError()).observe(getViewLifecycleOwner(), error ->
                error.handleIfNotHandled(cause -> {
                    // The cause is not shown; every request failure gets the same generic message.
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
        return scroll;
    }

    @Override
    public void setupNavigation() {
        // The headline is the same as on the payment list.
        getNavigationController().setHeadline(R.string.eos_ms_headline_payment);
    }
}
