/*
 * The home dashboard shows option cards, a toolbar badge, a time-based greeting, a promotion pager
 * and a survey card. All of these are driven by LiveData from a HomeViewModel that is shared with
 * the hosting activity. onViewCreated wires the click listeners and the pager, registers the
 * observers and handles any pending deep link, then scrolls to the top. A pull to refresh
 * re-requests payable shipments, return shipments (forced) and promotions. The spinner is cleared
 * only when active shipments arrive or a shipment error is reported. Every handler writes through
 * the single binding created in onCreateView.
 */
package net.galtaro.ui.dashboard.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.databinding.FragmentHomeBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.ui.rating.RatingExperienceActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.ui.shipments.cir.list.ReturnListActivity;
import net.galtaro.ui.shipments.history.ShipmentListActivity;
import net.galtaro.ui.shipments.track.ShipmentTrackingActivity;
import net.galtaro.view.GaltaroDialog;

public class HomeFragment extends Fragment {
    private HomeViewModel homeViewModel;
    private PagerPromotionAdapter promotionAdapter;
    private FragmentHomeBinding binding;
    /**
     * A single observer instance reused on every onResume. Registering the same observer again
     * with the same owner on the same LiveData does not add a duplicate.
     */
    private final Observer<List<ShipmentModel>> payableResumeObserver = this::showPayableCard;

    /**
     * A non-empty list shows the card with its size as the badge, e.g. 3 shipments show a badge of
     * 3. An empty list hides the card.
     */
    private void showActiveShipmentsCard(List<ShipmentModel> shipmentModels) {
        if (shipmentModels.size() > 0) {
            binding.optionCardThree.setBadgeCount(shipmentModels.size());
            binding.optionCardThree.setVisibility(View.VISIBLE);

        } else {
            binding.optionCardThree.setVisibility(View.GONE);

        }
        // This is one of two places that stop the refresh spinner; the other is onShipmentsError.
        binding.swipeRefresh.setRefreshing(false);

    }

    private void observeData() {
        homeViewModel.getActiveShipments().observe(getViewLifecycleOwner(), this::showActiveShipmentsCard);
        homeViewModel.getIncomingShipments().observe(getViewLifecycleOwner(), this::showIncomingBadge);
        homeViewModel.getPayableShipments().observe(getViewLifecycleOwner(), this::showPayableCard);
        homeViewModel.getUserInfo().observe(getViewLifecycleOwner(), this::showGreeting);
        homeViewModel.getShipmentsError().observe(getViewLifecycleOwner(), this::onShipmentsError);
        // The initial load passes forceReload false, so the repository may serve data it already
        // has; the refresh listener passes true.
        homeViewModel.getReturnShipments(false).observe(getViewLifecycleOwner(), returnShipmentObserver);
    }

    /**
     * The toolbar badge shows the number of incoming shipments. An empty list sets the count to 0
     * before hiding the badge.
     */
    private void showIncomingBadge(List<ShipmentModel> shipmentModels) {
        if (shipmentModels.size() > 0) {
            binding.toolbar.showBadge();
            binding.toolbar.setBadgeCount(shipmentModels.size());
        } else {
            binding.toolbar.setBadgeCount(0);

            binding.toolbar.hideBadge();
        }
    }

    /**
     * Called from three registrations: observeData, onResume through payableResumeObserver, and
     * the refresh listener.
     */
    private void showPayableCard(List<ShipmentModel> shipmentModels) {
        if (shipmentModels.size() > 0) {
            binding.optionCardTwo.setDescription(getString(R.string.dashboard_topup_your_wallet));
            binding.optionCardTwo.setBadgeCount(shipmentModels.size());
            binding.optionCardTwo.setVisibility(View.VISIBLE);
            binding.optionCardTwo.showBadge();
        } else {
            binding.optionCardTwo.setVisibility(View.GONE);
            binding.optionCardTwo.setBadgeCount(0);

        }
    }

    private void showGreeting(UserInfoResponse userInfoResponse) {
        String greeting;
        int imageResource;

        // HOUR_OF_DAY is 0 to 23 in the device's local time.
        int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // The `> 0` test sends hour 0 past both of the first branches, so 00:xx gets the evening
        // greeting. Hours 1 to 11 give morning, 12 to 17 give afternoon, and 18 to 23 give
        // evening; e.g. 14 gives afternoon.
        if (timeOfDay > 0 && timeOfDay < 12) {
            greeting = getString(R.string.dashboard_prep_morning);
            imageResource = R.drawable.sun;
        } else if (timeOfDay > 0 && timeOfDay < 18) {
            greeting = getString(R.string.dashboard_prep_afternoon);
            imageResource = R.drawable.afternoon;
        } else if (timeOfDay < 21) {
            greeting = getString(R.string.dashboard_prep_evening);
            imageResource = R.drawable.night;
            // Mirrors the night image horizontally for right-to-left layouts.
            if (LocaleHelper.isRtl(requireContext())) {
                binding.imageView.setScaleX(-1);
            }
        } else {
            greeting = getString(R.string.dashboard_prep_evening);
            imageResource = R.drawable.night;
            if (LocaleHelper.isRtl(requireContext())) {
                binding.imageView.setScaleX(-1);
            }
        }

        // The greeting is shown with a trailing comma, e.g. "Good morning,".
        binding.textView.setText(String.format("%s,", greeting));
        binding.imageView.setImageResource(imageResource);

    }

    /**
     * Acts only when the deep link repository holds shipments. A payable deep link opens the
     * payment screen for those shipment ids, but only if the payment access check passes. Any
     * other deep link shows a dialog in which both buttons reset the shared deep link.
     */
    private void handleDeepLink() {
        if (homeViewModel.hasDeepLink()) {
            if (homeViewModel.hasPayableDeepLink()) {
                // The payable shipments screen opens only when this check returns true.
                if (PaymentsHelper.checkPaymentAccessForResult(requireActivity(), PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT)) {
                    startActivity(PayableShipmentsActivity.createIntentForShipments(requireContext(), homeViewModel.getDeepLinkShipments()));
                }
            } else {
                GaltaroDialog.showOkCancelDialog(
                        requireContext(),
                        getString(R.string.deeplink_request_login),
                        getString(R.string.deeplink_request_login_title),
                        getString(R.string.deeplink_request_login_btn_view_shipments),
                        getString(R.string.cancel), new GaltaroDialog.OKListener() {
                            @Override
                            public void onPositive() {
                                homeViewModel.consumeDeepLink();
                            }
                            @Override
                            public void onNegative() {
                                homeViewModel.consumeDeepLink();
                            }
                        }
                );
            }
        }
    }

    /**
     * Must run before initPromoObserver, which calls promotionAdapter.setItems.
     */
    private void initPager() {
        promotionAdapter = new PagerPromotionAdapter();
        binding.viewPager.setAdapter(promotionAdapter);
        // Keeps the pager out of nested scrolling with the enclosing scroll view.
        binding.viewPager.setNestedScrollingEnabled(false);
        binding.dotsIndicator.setViewPager2(binding.viewPager);
        promotionAdapter.setOnItemClickListener((view, model, position) -> {
            // The view model is activity-scoped, so the selection is stored where other screens of
            // the same activity can reach it.
            homeViewModel.selectPromotion(model);
        });
    }

    private void initViews() {
        // The badge starts hidden until showIncomingBadge receives a non-empty list.
        binding.toolbar.setHomeActionIcon(R.drawable.ic_mail_received);
        binding.toolbar.hideBadge();
        binding.toolbar.showHomeAction();

        binding.optionCardTwo.setOnClickListener(v -> {
            if (PaymentsHelper.checkPaymentAccessForResult(requireActivity(), PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT)) {
                startActivity(PayableShipmentsActivity.createIntentForMode(requireContext(), PaymentsHelper.PaymentsEnum.SHIPMENTS_PAYMENT));
            }
        });

        binding.optionCardThree.setOnClickListener(v -> startActivity(ShipmentListActivity.createIntent(requireContext())));

        binding.materialCard.setOnClickListener(v -> startActivity(new Intent(requireContext(), ShipmentTrackingActivity.class)));

        // Opens active shipments and finishes the hosting activity, so back does not return to
        // this screen.
        binding.toolbar.setActionHomeListener(onClickListener -> {
            startActivity(new Intent(requireContext(), ActiveShipmentsActivity.class));
            requireActivity().finish();
        });

        // Each pull registers observers on whatever LiveData these calls return. The spinner is
        // not cleared here; showActiveShipmentsCard or onShipmentsError clears it.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            homeViewModel.getPayableShipmentsRefresh().observe(getViewLifecycleOwner(), this::showPayableCard);
            homeViewModel.getReturnShipments(true).observe(getViewLifecycleOwner(), returnShipmentObserver);
            initPromoObserver();
        });

        binding.optionCardOne.setOnClickListener(v-> {
            startActivity(ReturnListActivity.Companion.createIntent(requireContext()));
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the activity rather than the fragment, so the same instance is shared with
        // the activity and its other fragments.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeViewModel != null)
            homeViewModel.getPayableShipments().observe(getViewLifecycleOwner(), payableResumeObserver);
        AnalyticsHelper.logFragmentScreenView(this, "screen_dashboard");
        AnalyticsHelper.logEvent("view_dashboard");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPager();
        initPromoObserver();
        initSurveys();
        ViewHelper.postScrollToView(binding.scrollView, view, 0);
        // The deep link is handled before the data observers are registered.
        handleDeepLink();
        observeData();

        Handler handler = new Handler();

        // Posting defers the scroll until after the pending layout pass, so it applies to the
        // laid-out content.
        handler.post(() -> {
            binding.scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        });
    }

    private void initPromoObserver() {
        // Every emission replaces the adapter's items and then scrolls to the top.
        homeViewModel.getPromotions().observe(getViewLifecycleOwner(), list -> {
            promotionAdapter.setItems(list);

            // Scroll back to the top once the new promotions have been laid out
            new Handler().postDelayed(() -> {
                // Two chained delays give a total of 400 + 200 = 600 ms after the items are set
                // before the scroll runs.
                new Handler().postDelayed(() -> {
                    binding.scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                }, 200);
            }, 400);
        });
    }

    private void initSurveys() {
        // A null model hides the survey card. A non-null model shows it with its creation date and
        // a rating listener.
        homeViewModel.getSurveys().observe(getViewLifecycleOwner(), model -> {
            if (model != null) {
                binding.cardTwo.setVisibility(View.VISIBLE);
                try {
                    binding.courierRating.setRateDate(model.getCreatedUtcCal().getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The rating is truncated to an int before it is passed on, e.g. 4.5 becomes 4.
                binding.courierRating.setOnRateClickListener((ratingBar, rating, fromUser) -> startActivity(RatingExperienceActivity.createIntent(requireContext(), (int) rating)));
            } else {
                binding.cardTwo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An error only stops the refresh spinner; the cards keep their current state.
     */
    private void onShipmentsError(ErrorData errorData) {
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Initialized as a field so it exists before observeData and the refresh listener use it. An empty
     * successful list leaves the card's visibility unchanged, and an error hides it.
     */
    private final ApiObserver<List<ReturnShipmentModel>> returnShipmentObserver = new ApiObserver<>(new ApiObserver.ChangeListener<List<ReturnShipmentModel>>() {
        @Override
        public void onSuccess(List<ReturnShipmentModel> data) {
            if (data != null && data.size() > 0) {
                binding.optionCardOne.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(ErrorData data) {
            binding.optionCardOne.setVisibility(View.GONE);
        }
    });
}
