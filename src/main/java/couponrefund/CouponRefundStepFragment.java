/*
 * Builds its layout in code: a strip with one equal-width TextView per StepIcon, above a
 * FrameLayout. The FrameLayout's generated id is saved and restored, so child fragments find the
 * same container after recreation. The first step is committed only on a fresh start, since
 * restored children come back by themselves. A back-stack listener keeps the step marks matched to
 * the child on top. ConfirmDialogType only holds title, message and button string ids for a
 * success and a failure result.
 */
package couponrefund;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.OrderCouponInfoEntity;

import java.util.ArrayList;

import app.account.BaseListFragment;
import app.account.CouponAllowanceFragment;
import app.account.OrderRefundFragment;
import app.account.TicketListFragment;

/**
 * Host of the refund steps of a coupon order or an event order: a row of three step marks above a
 * container. Step 1 (CouponAllowanceFragment choosing the codes, or for an event order TicketListFragment
 * choosing the tickets) is shown first; each step shows the next one with
 * showFragment, which puts it on this fragment's child back stack, and popChildFragment goes back
 * one step. The marks follow the step of the child on top.
 */
public class CouponRefundStepFragment extends Fragment {
    /**
     * Argument keys for a coupon order. The event variant reads its own keys from the bundle it
     * was given: orderNumber, funActivityInfo and funActivityTicketInfo.
     */
    private static final String KEY_ORDER = "key_order";
    private static final String KEY_CODES = "key_codes";
    private static final String KEY_CONTAINER_ID = "key_container_id";

    /**
     * Declaration order matters. The ordinal gives the shown number (1 to 3) and decides which
     * marks count as reached.
     */
    public enum StepIcon {
        FIRST_STEP(R.string.refund_step_choose),
        SECOND_STEP(R.string.refund_step_edit),
        THIRD_STEP(R.string.refund_step_confirm);

        private final int titleId;

        StepIcon(int titleId) {
            this.titleId = titleId;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    public enum ConfirmDialogType {
        SUCCESS(R.string.refund_success_title, R.string.refund_success_message, R.string.ok),
        FAIL(R.string.refund_fail_title, R.string.refund_fail_message, R.string.fine);

        private final int titleId;
        private final int messageId;
        private final int positionButtonTextId;

        ConfirmDialogType(int titleId, int messageId, int positionButtonTextId) {
            this.titleId = titleId;
            this.messageId = messageId;
            this.positionButtonTextId = positionButtonTextId;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getMessageId() {
            return messageId;
        }

        public int getPositionButtonTextId() {
            return positionButtonTextId;
        }
    }

    /**
     * One view per StepIcon, indexed by ordinal and filled in onCreateView.
     */
    private final TextView[] stepViews = new TextView[StepIcon.values().length];
    /**
     * 0 means no id has been assigned yet. The id survives recreation through onSaveInstanceState.
     */
    private int containerId;

    public static CouponRefundStepFragment newInstance(OrderCouponInfoEntity order, ArrayList<OrderCouponInfoEntity.ExchangeEntity> refundableCodes) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ORDER, order);
        args.putSerializable(KEY_CODES, refundableCodes);
        CouponRefundStepFragment fragment = new CouponRefundStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** An event order's refund: the first step is TicketListFragment, from RefundTicketActivity's event extras. */
    public static CouponRefundStepFragment newInstance(Bundle eventOrder) {
        CouponRefundStepFragment fragment = new CouponRefundStepFragment();
        // The bundle is used as it is, so KEY_ORDER and KEY_CODES are absent. onViewCreated reads
        // both as null and takes its path from funActivityInfo instead.
        fragment.setArguments(eventOrder);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout steps = new LinearLayout(inflater.getContext());
        steps.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 12 dp to pixels, for example 36 px at a density of 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (StepIcon step : StepIcon.values()) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, pad, 0, pad);
            view.setText((step.ordinal() + 1) + " " + getString(step.getTitleId()));
            steps.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            stepViews[step.ordinal()] = view;
        }
        root.addView(steps, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        if (savedInstanceState != null) {
            // Restoring the saved id before any new one is generated lets the restored child
            // fragments find their container view.
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, containerId);
        }
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        content.setId(containerId);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener fires on each push and pop, so the marks follow showFragment and
        // popChildFragment.
        getChildFragmentManager().addOnBackStackChangedListener(this::updateStepIconsFromChild);
        if (savedInstanceState == null) {
            OrderCouponInfoEntity order = (OrderCouponInfoEntity) requireArguments().getSerializable(KEY_ORDER);
            @SuppressWarnings("unchecked")
            ArrayList<OrderCouponInfoEntity.ExchangeEntity> codes =
                    (ArrayList<OrderCouponInfoEntity.ExchangeEntity>) requireArguments().getSerializable(KEY_CODES);
            Bundle args = requireArguments();
            // The presence of funActivityInfo selects the event order path. The trailing 0 is
            // passed to both factories as it is.
            Fragment first = args.containsKey("funActivityInfo")
                    ? TicketListFragment.newInstance(args.getString("orderNumber"), args.getParcelable("funActivityInfo"), args.getParcelableArrayList("funActivityTicketInfo"), 0)
                    : CouponAllowanceFragment.newInstance(order, codes, 0);
            // commitNow makes the child present before updateStepIconsFromChild reads it below.
            // This transaction is not added to the back stack, so the first step stays at the
            // bottom and popChildFragment leaves the screen from it.
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, first)
                    .commitNow();
        }
        updateStepIconsFromChild();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /** Shows the next step on top of the current one; back returns to the current one. */
    public void showFragment(Fragment fragment) {
        // commit runs asynchronously, and the marks update when the back-stack listener fires
        // afterwards. Each entry is named after the step's class.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /** Goes back one step; on the first step it leaves the refund screen. */
    public void popChildFragment() {
        FragmentManager manager = getChildFragmentManager();
        // An empty back stack means the first step is on screen.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Marks the steps up to the current child's step. */
    public void updateStepIconsFromChild() {
        // This guards against a back-stack change arriving when there is no view, since stepViews
        // would then be stale.
        if (getView() == null) return;
        Fragment current = getChildFragmentManager().findFragmentById(containerId);
        StepIcon step = StepIcon.FIRST_STEP;
        // OrderRefundFragment and the BaseListFragments report their own step. The two first-step
        // lists are excluded, and like any other child, or no child, they count as FIRST_STEP.
        if (current instanceof OrderRefundFragment) {
            step = ((OrderRefundFragment) current).getStepType();
        } else if (current instanceof BaseListFragment && !(current instanceof CouponAllowanceFragment || current instanceof TicketListFragment)) {
            step = ((BaseListFragment) current).getStep();
        }
        for (StepIcon each : StepIcon.values()) {
            TextView view = stepViews[each.ordinal()];
            // Steps up to the current one are fully opaque and later ones are dimmed; only the
            // current one is bold. On SECOND_STEP, marks 1 and 2 are opaque, mark 3 is at 0.4, and
            // only mark 2 is bold.
            boolean reached = each.ordinal() <= step.ordinal();
            view.setAlpha(reached ? 1f : 0.4f);
            view.setTypeface(null, each == step ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
