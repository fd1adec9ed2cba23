/*
 * A quantity stepper that inflates a layout holding a number field between minus and plus buttons
 * and keeps amount between 1 and goods_storage. Clicks change amount and write it into the field.
 * Every text change, typed or written, goes through afterTextChanged. That method parses the text,
 * enforces the upper limit, greys the minus button at 1 and tells the OnAmountChangeListener.
 * Because writing the field re-enters afterTextChanged, a click that changes the value reaches the
 * listener from there and again at the end of onClick.
 */
package main.opalyer.CustomControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yzw.kk.R;

import main.opalyer.Root.OrgToast;
import main.opalyer.Root.OrgUtils;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private OnAmountChangeListener mListener;
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private final static String TAG = "AmountView";
    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    /**
     * Starts at 1; the minus button never takes it below this value.
     */
    private int amount = 1;
    /**
     * Upper bound for both the plus button and typed input; 99 until setGoods_storage changes it,
     * which does not re-check the current amount.
     */
    private int goods_storage = 99;//库存


    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.giving_friends_view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // attribute indexes: 0 button width, 1 text field width, 2 text field text size, 3 button text size
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.velnelia.opalyer.R.styleable.AmountView);
        int btnWidth = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimensionPixelSize returns this default unchanged, so it means 80 pixels, not 80 dp.
        int tvWidth = a.getDimensionPixelSize(1, 80);
        // 0 means keep the layout's own text size, as the checks below show.
        int tvTextSize = a.getDimensionPixelSize(2, 0);
        int btnTextSize = a.getDimensionPixelSize(3, 0);
        a.recycle();
        // One LayoutParams object is shared by both buttons, with height filling the parent.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLayoutParams);
        btnIncrease.setLayoutParams(btnLayoutParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
        }
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvLayoutParams);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // At 1 nothing changes, but the listener below is still called with 1.
            if (amount > 1) {
                amount--;
                etAmount.setText(amount + "");
            }

        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(amount + "");
            } else {
                OrgToast.show(getContext(), OrgUtils.getString(R.string.recharge_atmosttips));
            }
        }
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is ignored and amount keeps its previous value, so the user can clear the
        // field while typing.
        if (s.toString().isEmpty()) {
            return;
        }
        // Text that is not a valid int, for example a number beyond the int range, makes
        // Integer.valueOf throw here.
        amount = Integer.valueOf(s.toString());
        // A zero value drops the first character. For "00" this leaves "0", which re-enters,
        // parses to 0 again and clears the field, ending at the empty check with amount still 0.
        if (amount == 0) {
            s.replace(0, 1, "");
            return;
        }
        // Example with goods_storage 99: typing 150 rewrites the field to "99", whose re-entry
        // takes the else branch and notifies the listener, and then the toast appears.
        if (amount > goods_storage) {
            etAmount.setText(goods_storage + "");
            OrgToast.show(getContext(), OrgUtils.getString(R.string.recharge_atmosttips));
        } else {
            if (amount == 1) {
                btnDecrease.setTextColor(OrgUtils.getColor(R.color.color_line_grey1_EBEBEB));
            } else {
                btnDecrease.setTextColor(OrgUtils.getColor(R.color.color_font_grey1_2C2C2C));
            }
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }

    /**
     * The text goes through afterTextChanged like typed text, so the limit and the listener call
     * apply.
     */
    public void setTextEdit(String num) {
        if (etAmount == null) {
            return;
        }
        etAmount.setText(num);
    }
}
