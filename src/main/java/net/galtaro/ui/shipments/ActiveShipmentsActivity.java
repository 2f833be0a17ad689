/*
 * Shows the user's active shipments as a horizontally snapping card list over a map, and redraws
 * the map and bottom sheets for whichever card settles in the centre. Loading starts only in
 * onMapReady: loadShipments fills the adapter and, 500 later, selects the earlier shipment again
 * by id, or the first one. selectShipment reads the shipment's map view type and picks the
 * markers, alert, delivered view and sheets; updateSheetsForSchedule then decides between the
 * scheduled address, pickup office and details sheets. Scheduling by address or by collection
 * point goes through the view model, whose result shows a success dialog and then reloads with
 * refresh. Live tracking heartbeats move the courier marker, redraw the dashed route and refresh
 * the ETA, and they rely on map, selectedShipment, courierMarker and routePolyline, which only
 * selectShipment resets.
 */
package net.galtaro.ui.shipments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import net.galtaro.BaseFragmentActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.helpers.AddressHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ShipmentMapHelper;
import net.galtaro.helpers.ShowCaseHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.DisclaimerMessageModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.GoogleMatrixResponse;
import net.galtaro.model.LastPreferencesResponse;
import net.galtaro.model.LiveTrackingHeartBeat;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.model.MapViewInfoModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentSchedulingModel;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.store.ScheduleStore;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressActivity;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.ui.rating.RatingExperienceActivity;
import net.galtaro.ui.shipments.cir.list.ReturnListActivity;
import net.galtaro.ui.shipments.pickup.NewPickupLocationActivity;
import net.galtaro.ui.shipments.schedule.ScheduleMultipleShipmentDialog;
import net.galtaro.ui.shipments.track.ShipmentTrackingActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.GaltaroDialogFragment;
import net.galtaro.view.ContactlessView;
import net.galtaro.view.CourierRatingView;
import net.galtaro.view.CourierView;
import net.galtaro.view.DeliveredView;
import net.galtaro.view.DeliveryDateView;
import net.galtaro.view.DisclaimerView;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.OfficeView;
import net.galtaro.view.OnSingleClickListener;
import net.galtaro.view.PickupAddressView;
import net.galtaro.view.SchedulingTypeView;
import net.galtaro.view.ShipmentAlertView;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;

import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.SupportMapFragment;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.Polyline;

/**
 * Registered as the map callback in setupMap, so onMapReady is what starts the first shipments
 * load; until then selectShipment does nothing.
 */
public class ActiveShipmentsActivity extends BaseFragmentActivity implements OnMapReadyCallback {

    /**
     * Created first in onCreate, because bindViews already reads archived shipments and available
     * services from it; it is also the source of every network result this screen observes.
     */
    private ActiveShipmentViewModel viewModel;
    /**
     * Null until onMapReady; selectShipment returns early while it is null, and loadShipments
     * skips selection in that case.
     */
    private ExtensionMap map;
    private FrameLayout mapContainer;
    private RecyclerView shipmentsList;
    private AppCompatImageView backgroundImage;
    /**
     * Both buttons run collapseSheets, which hides the schedule and pickup sheets and shows the
     * scheduling type view again.
     */
    private LoadingButton primaryButton, secondaryButton;
    private MaterialCardView showcaseCard;
    private DeliveryDateView deliveryDateView;
    private SchedulingTypeView schedulingTypeView;
    private ActiveShipmentsAdapter shipmentsAdapter;
    /**
     * Each sheet starts hidden, and its callback turns hideable off once it is expanded, collapsed
     * or half-expanded, so every place that hides a sheet must call setHideable(true) before
     * setting STATE_HIDDEN.
     */
    private BottomSheetBehavior scheduleSheet, detailsSheet, collectionSheet, trackingSheet, pickupSheet;
    private DeliveredView deliveredView;
    private LogoToolbar toolbar;
    /**
     * Holds the address whose id matched the selected shipment's scheduled address id; it is not
     * cleared between selections, so updateSheetsForSchedule compares the ids again before it uses
     * it.
     */
    private AddressModel selectedAddress;
    private MaterialCardView addressSheetCard, collectionCard, pickupSheetCard, trackingCard, detailsCard;
    private OfficeView outletView, collectionOfficeView;
    private ShipmentAlertView alertView;
    /**
     * Collection point chosen for pickup; it is set by the picker result, by confirming the
     * earlier pickup point, or from the view model's saved main office when a load finds an outlet
     * id, and it is cleared after a delivery address is scheduled.
     */
    private MainOfficeModel selectedOffice;
    private boolean firstLoad = true;
    /**
     * Starts as NONE and is overwritten on every selection with the selected shipment's map view
     * type; updateSheetsForSchedule reads it to skip types that manage their own sheets.
     */
    private int currentMapType = MapViewInfoModel.NONE;
    /**
     * Last shipment shown on the map; selectShipment compares a new one to it with equals and
     * skips redrawing when they match.
     */
    private ShipmentModel selectedShipment;
    /**
     * Set only in the live tracking case and reset to null with map.clear on every selection;
     * heartbeats are ignored while it is null.
     */
    private Marker courierMarker;
    /**
     * Dashed line from the destination to the courier; each heartbeat removes the old line before
     * drawing a new one, so only one stays on the map.
     */
    private Polyline routePolyline;
    private CourierView courierView;
    private DisclaimerView disclaimerView;
    private ContactlessView contactlessView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupMap and bindViews, because both look up views and
        // fragments by id.
        setContentView(R.layout.activity_active_shipments_multiple_points);
        viewModel = new ViewModelProvider(this).get(ActiveShipmentViewModel.class);
        requestNotificationPermission();
        // Only asks for the map asynchronously; shipments are loaded from onMapReady, not from
        // here.
        setupMap();
        bindViews();
        // Must follow bindViews, since the behaviours are built from the sheet cards that
        // bindViews finds.
        initBottomSheets();
        // The adapter must exist before onMapReady runs loadShipments, which writes items into it.
        setupShipmentsList();
        observeViewModel();
        observeCourierLocation();
        showShowcase();
        observeSurvey();
        observeReturns();
        // Runs last, so a deep-link payment screen or dialog opens on top of an already set up map
        // screen.
        checkPayments();
    }

    /**
     * Builds the five sheets the same way: hidden at start, with a callback that locks the sheet
     * against swipe-hiding once the user or the code opens it.
     */
    private void initBottomSheets() {
        scheduleSheet = BottomSheetBehavior.from(addressSheetCard);
        scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        scheduleSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    // From here on the user can't swipe the schedule sheet away; only code that
                    // first calls setHideable(true) can hide it.
                    scheduleSheet.setHideable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Pickup sheet shows the chosen collection office for a scheduled pickup.
        pickupSheet = BottomSheetBehavior.from(pickupSheetCard);
        pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        pickupSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    pickupSheet.setHideable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Tracking sheet holds the courier view during live tracking.
        trackingSheet = BottomSheetBehavior.from(trackingCard);
        trackingSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        trackingSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    trackingSheet.setHideable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Details sheet is collapsed by updateSheetsForSchedule for shipments that are neither
        // schedulable nor scheduled and have no own view.
        detailsSheet = BottomSheetBehavior.from(detailsCard);
        detailsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        detailsSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    detailsSheet.setHideable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Collection sheet is opened only for shipments ready for collection with a non-zero
        // collection point id.
        collectionSheet = BottomSheetBehavior.from(collectionCard);
        collectionSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        collectionSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    collectionSheet.setHideable(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    private void observeViewModel() {
        // Fires once a scheduling call, for a delivery address or a collection point, succeeds;
        // the dialog shown depends on which of the two it was.
        viewModel.getScheduleResult().observe(this, unused -> {
            // True when the schedule just made was for a collection point, and false when it was
            // for a delivery address.
            boolean collectionUpdated = viewModel.isCollectionPointSelected();
            viewModel.getCollectionPointId();

            if (collectionUpdated) {
                // The office is saved so that a later load can restore selectedOffice from
                // getMainOffice when a shipment carries an outlet id.
                viewModel.saveMainOffice(selectedOffice);
                // Gives the success dialog a view of the chosen pickup office.
                PickupAddressView pickupAddressView = new PickupAddressView(ActiveShipmentsActivity.this);
                pickupAddressView.setPickupAddress(selectedOffice);
                AnalyticsHelper.logEvent("schedule_success");
                // Both listener methods are empty, so either button only closes the dialog, which
                // plays the success animation.
                GaltaroDialog.showCustomActionDialog(
                        ActiveShipmentsActivity.this,
                        getString(R.string.success_scheduling_pickup),
                        getString(R.string.done),
                        getString(R.string.schedule_shipment),
                        null,
                        new GaltaroDialog.OKListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        },
                        true,
                        pickupAddressView,
                        null,
                        R.raw.success_animation
                );
            } else {
                // A delivery address replaces any pickup choice, so the saved office and
                // selectedOffice are cleared; updateSheetsForSchedule then can't match an outlet
                // and show the pickup sheet.
                viewModel.saveMainOffice(null);
                selectedOffice = null;
                DeliveryDateView deliveryDateView = new DeliveryDateView(ActiveShipmentsActivity.this);
                deliveryDateView.setTime(viewModel.getScheduledTimeValue());
                deliveryDateView.setRootOrientation(LinearLayoutCompat.VERTICAL);
                // The shipment count is set only when the archived list already holds a value;
                // otherwise the dialog shows the date and time alone.
                List<ShipmentModel> shipments = viewModel.getArchivedShipments(false).getValue();
                if (shipments != null) {
                    deliveryDateView.setShipmentsCount(shipments.size());
                }

                // A date that fails to parse leaves the dialog without a date; the trace is
                // printed and the dialog still opens.
                try {
                    deliveryDateView.setDate(viewModel.getDeliveryDate().getDateObject());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                AnalyticsHelper.logEvent("schedule_success");
                GaltaroDialog.showCustomActionDialog(ActiveShipmentsActivity.this,
                        getString(R.string.success_scheduling),
                        getString(R.string.done),
                        getString(R.string.schedule_shipment),
                        null,
                        new GaltaroDialog.OKListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        },
                        true,
                        deliveryDateView,
                        null,
                        R.raw.success_animation
                );
            }
            // The list is cleared and reloaded with refresh true, so the cards show the new
            // scheduling state; the reload selects the same shipment again by id.
            viewModel.clearShipments();
            loadShipments(true);
        });

        viewModel.getScheduleError().observe(this, errorData -> {
            // The loading dialog shown when scheduling began is dismissed here on failure; on
            // success the reload reaches onScheduledShipmentsLoaded, which dismisses it.
            ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
            ViewHelper.showErrorForCode(errorData.getResponseCode(), this);
        });
    }

    private void setupShipmentsList() {
        // The payment type tells the adapter's payment actions that they start from the map
        // screen.
        shipmentsAdapter = new ActiveShipmentsAdapter();
        shipmentsAdapter.setPaymentType(PaymentsHelper.PaymentsEnum.MAP_SHIPMENTS_PAYMENT);
        shipmentsList = findViewById(R.id.shipments_pager);

        // Horizontal layout plus PagerSnapHelper make the list page one card at a time, and the
        // centred card is the selected shipment.
        shipmentsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shipmentsList.setAdapter(shipmentsAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(shipmentsList);
        shipmentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Selection waits until scrolling is idle, so a fling across several cards selects
                // only the card it stops on, not each card it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    int pos = recyclerView.getLayoutManager().getPosition(centerView);
                    selectShipment(pos);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Tapping a card opens its details; swiping only changes the map selection.
        shipmentsAdapter.setOnItemClickListener((view, data, pos) -> openShipmentDetails(view, data, pos));
    }

    private void showShowcase() {
        // Runs once per install: the shown flag is set only after the second tap target finishes,
        // so leaving the tour half way shows it again next time.
        if (ShowCaseHelper.isShowCaseShown()) return;
        // The animated GIF plays in the background image while the showcase card is visible.
        Glide.with(this)
                .asGif()
                .load(R.raw.map_showcase)
                .into(backgroundImage);
        showcaseCard.setVisibility(View.VISIBLE);
        ShowCaseHelper.showRectangleTapTarget(this, showcaseCard, getString(R.string.showcase_btn_map), getString(R.string.showcase_btn_map_desc), () -> {
            showcaseCard.setVisibility(View.GONE);
            // After the map card target is dismissed, the card is hidden and a second target
            // points at the home button; only this last callback marks the showcase as shown.
            ShowCaseHelper.showTapTarget(ActiveShipmentsActivity.this, findViewById(R.id.btn_home), getString(R.string.active_showcase_tap_target_title), getString(R.string.active_showcase_tap_target_description), () -> ShowCaseHelper.markShowCaseShown());
        });
    }

    private void bindViews() {
        schedulingTypeView = findViewById(R.id.schedulingTypeView);
        backgroundImage = findViewById(R.id.image_background);
        primaryButton = findViewById(R.id.btn_primary);
        secondaryButton = findViewById(R.id.btn_secondary);
        showcaseCard = findViewById(R.id.showcase_card);
        mapContainer = findViewById(R.id.mapContainer);
        toolbar = findViewById(R.id.toolbar);
        deliveryDateView = findViewById(R.id.delivery_date_view);
        addressSheetCard = findViewById(R.id.address_bottom_sheet_card);
        pickupSheetCard = findViewById(R.id.pickup_sheet_card);
        trackingCard = findViewById(R.id.tracking_sheet_card);
        detailsCard = findViewById(R.id.details_sheet_card);
        collectionCard = findViewById(R.id.collection_card);
        outletView = findViewById(R.id.pickup_office_details_card);
        collectionOfficeView = findViewById(R.id.office_details_card);
        deliveredView = findViewById(R.id.delivered_view);
        courierView = findViewById(R.id.courier_view);
        alertView = findViewById(R.id.delay_view);
        contactlessView = findViewById(R.id.contactless_view);
        disclaimerView = findViewById(R.id.disclaimer_view);
        // Home opens the dashboard and finishes this screen, and the end action opens the tracking
        // list.
        toolbar.setActionHomeListener(this::onHomeClicked);
        toolbar.setActionEndListener(this::openTracking);
        View.OnClickListener dateClickListener = this::onScheduleClicked;
        deliveryDateView.setOnClickListener(dateClickListener);
        // The count is set only if archived shipments are already loaded at this point; otherwise
        // the view keeps its default.
        List<ShipmentModel> shipments = viewModel.getArchivedShipments(false).getValue();
        if (shipments != null) {
            schedulingTypeView.setShipmentsCount(shipments.size());
        }

        schedulingTypeView.setAvailableServices(viewModel.getAvailableServices());
        // Delivery scheduling is shown through the navigation host inside this screen, not through
        // a new activity.
        schedulingTypeView.setOnDeliveryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logEvent("select_delivery");
                NavController controller = Navigation.findNavController(ActiveShipmentsActivity.this, R.id.nav_host_active_shipments);
                // A fresh graph is inflated on every click and its start destination is set before
                // setGraph, so the host restarts at activeShipmentsFragment.
                NavGraph graph = controller.getNavInflater().inflate(R.xml.active_shipments);
                graph.setStartDestination(R.id.activeShipmentsFragment);
                controller.setGraph(graph);
                // An equal graph is kept as it is, without that reset: once its sheets were closed,
                // the address sheet is opened again by its id.
                if (controller.getCurrentDestination() == null) {
                    controller.navigate(R.id.activeShipmentsFragment);
                }
            }
        });
        schedulingTypeView.setOnPickUpClickListener(this::onPickupClicked);
        // Both sheet buttons do the same thing: they close the schedule and pickup sheets and
        // offer the scheduling type choice again.
        secondaryButton.setOnClickListener(this::collapseSheets);
        primaryButton.setOnClickListener(this::collapseSheets);
        // Tapping a collapsed sheet card expands it fully and keeps it from being swiped away.
        addressSheetCard.setOnClickListener(this::expandScheduleSheet);
        pickupSheetCard.setOnClickListener(this::expandPickupSheet);
    }

    /**
     * A deep link, if there is one, leads either to the payment screen or to an error dialog;
     * without a deep link nothing happens.
     */
    private void checkPayments() {
        if (viewModel.hasDeepLink()) {
            if (viewModel.hasPendingDeepLink()) {
                // The payment screen opens only if the access check passes for the deep-link data
                // in map payment mode; if it fails, nothing more happens here.
                if (PaymentsHelper.checkPaymentAccess(this, viewModel.getDeepLinkData(), PaymentsHelper.PaymentsEnum.MAP_SHIPMENTS_PAYMENT)) {
                    startActivity(PayableShipmentsActivity.createIntentForShipments(this, viewModel.getDeepLinkData()));
                }
            } else {
                // show error dialog
                GaltaroDialog.showOkCancelDialog(
                        this,
                        getString(R.string.error_updating_app_content),
                        getString(R.string.please_try_again_later),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new GaltaroDialog.OKListener() {
                            @Override
                            public void onPositive() {
                                // Yes reloads the app content; no clears the deep link held in the
                                // view model.
                                MainApplication.instance.reloadAppContent();
                            }

                            @Override
                            public void onNegative() {
                                viewModel.clearDeepLink();
                            }
                        }
                );
            }

        }
    }

    /**
     * Called with the address list after each shipments load; the sheets are refreshed only when
     * at least one address came back.
     */
    private void onScheduledShipmentsLoaded(List<AddressModel> addressModels) {
        if (addressModels.size() > 0) {
            updateSheetsForSchedule();
        }
        // The loading dialog is dismissed whether or not there were addresses, which ends the
        // loading started by scheduling, pickup or contactless changes.
        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
        // The screen view analytics event is posted 8000 ms later on the main looper, and every
        // load posts one more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.logEvent("view_active_shipments_map");
            }
        }, 8000);
    }

    /**
     * Handles one courier heartbeat; nothing happens until a live tracking selection has created
     * courierMarker.
     */
    private void updateCourierLocation(LiveTrackingHeartBeat liveTrackingHeartBeat) {

        if (courierMarker != null) {
            if (routePolyline != null) {
                // The old route line is removed first, so each heartbeat leaves exactly one dashed
                // line on the map.
                routePolyline.remove();
            }
            routePolyline = ShipmentMapHelper.addDashedPolyline(map, this, selectedShipment.getDestinationGeoPoint().toLatLng(), liveTrackingHeartBeat.toLatLng());
            // Asks for travel time from the heartbeat position to the shipment's destination; the
            // response goes to updateEta for the courier view.
            viewModel.getDistanceMatrix(
                    new Coordinate(liveTrackingHeartBeat.getLatitude(), liveTrackingHeartBeat.getLongitude()),
                    selectedShipment.getMapViewInfo().getShipmentDestinationGeoPoint()
            ).observe(this, googleMatrixResponse -> updateEta(googleMatrixResponse));

            // Moves the existing marker from where it is now to the heartbeat position, with a
            // duration argument of 2000; both completion callbacks are empty.
            ShipmentMapHelper.animateMarkerAlongRoute(
                    courierMarker,
                    mapContainer,
                    selectedShipment.getDestinationGeoPoint().toLatLng(),
                    map,
                    courierMarker.getPosition(),
                    liveTrackingHeartBeat.toLatLng(),
                    2000,
                    new ExtensionMap.CancelableCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }

            );
        }
    }

    private void openShipmentDetails(View view, ShipmentModel model, int position) {
        // The shared element name passed here has to match the one the details screen gives its
        // view, or the transition doesn't run.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                view,
                "shipmentView");
        startActivity(ShipmentDetailsActivity.createIntent(view.getContext(), model), options.toBundle());
    }

    private void onHomeClicked(View view) {
        // Finishing after opening the dashboard keeps this screen out of the back stack.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    private void onScheduleClicked(View view) {
        // Without an address or its coordinate, the click does nothing.
        if (viewModel.getAddress() == null || viewModel.getAddress() == null || viewModel.getAddress() == null || viewModel.getAddress().getCoordinate() == null) {
            return;
        }
        // A latitude or longitude of exactly 0 counts as a missing location, so the user is asked
        // to add the address instead of scheduling.
        if (viewModel.getAddress().getCoordinate().getLatitude() == 0 || viewModel.getAddress().getCoordinate().getLongitude() == 0) {
            GaltaroDialog.showOkCancelDialog(this,
                    getString(R.string.missing_location_message_address),
                    getString(R.string.address_error_msg),
                    getString(R.string.add_address),
                    getString(R.string.cancel),
                    new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {
                            Intent i = new Intent(ActiveShipmentsActivity.this, NewAddressActivity.class);
                            // The current address goes to the address screen under
                            // "selectedAddress" so it can be edited there, with request code 1002.
                            i.putExtra("selectedAddress", viewModel.getAddress());
                            startActivityForResult(i, 1002);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        } else {
            // With a usable location, the multi-shipment scheduling dialog opens in delivery
            // address mode, tagged with its class name.
            ScheduleMultipleShipmentDialog.newInstance(ScheduleMultipleShipmentDialog.DELIVERY_ADDRESS)
                    .show(getSupportFragmentManager(), ScheduleMultipleShipmentDialog.class.getName());
        }
    }

    /**
     * Expanding and then locking hideable keeps the sheet open until collapseSheets or a new
     * selection hides it.
     */
    private void expandScheduleSheet(View view) {
        scheduleSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        scheduleSheet.setHideable(false);
    }

    private void expandPickupSheet(View view) {
        pickupSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        pickupSheet.setHideable(false);
    }

    /**
     * Offers the last used collection point again; the loading dialog opened by onPickupClicked is
     * closed 400 ms after this dialog appears.
     */
    private void showPreviousPickupDialog(MainOfficeModel model) {
        PickupAddressView pickupAddressView = new PickupAddressView(this);
        pickupAddressView.setPickupAddress(model);
        GaltaroDialog.showCustomActionDialog(
                this,
                getString(R.string.previous_location_pickup),
                getString(R.string.previous_location_pickup_message),
                getString(R.string.yes),
                getString(R.string.no),
                new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {
                        // Confirming sets selectedOffice before scheduling, because the success
                        // observer saves and shows that office; a null model makes yes do nothing.
                        AnalyticsHelper.logEvent("previous_pickup_confirmed");
                        if (model != null) {
                            selectedOffice = model;
                            viewModel.scheduleCollectionPoint(model.getId());
                            ViewHelper.showLoadingDialog(getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onNegative() {
                        // Declining opens the pickup location picker 100 ms later with request
                        // 1003, the same path as when no earlier point exists.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivityForResult(new Intent(ActiveShipmentsActivity.this, NewPickupLocationActivity.class), 1003);
                            }
                        }, 100);
                    }
                },
                true,
                pickupAddressView,
                null,
                0
        );
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
        }, 400);
    }

    /**
     * Hides the disclaimer and records in the view model that it was accepted for the shipment
     * selected now.
     */
    private void onDisclaimerClosed(View view) {
        disclaimerView.setVisibility(View.INVISIBLE);
        viewModel.acceptDisclaimer(selectedShipment);
    }

    /**
     * Takes the duration of the first element of the first row and shows it in minutes; for
     * example 754 seconds becomes 754 / 60 = 12. Empty rows, empty elements or a missing duration
     * leave the ETA unchanged.
     */
    private void updateEta(GoogleMatrixResponse googleMatrixResponse) {
        if (googleMatrixResponse.getRows().isEmpty()) return;
        if (googleMatrixResponse.getRows().get(0).getElements().isEmpty()) return;
        if (googleMatrixResponse.getRows().get(0).getElements().get(0).getDuration() == null) return;
        int duration = googleMatrixResponse.getRows().get(0).getElements().get(0).getDuration().getValue().intValue() / 60;
        courierView.setETA(duration);
    }

    private void onPickupClicked(View view) {
        AnalyticsHelper.logEvent("select_pickup");
        // A stored last collection point of 0 means there is none, and the user goes straight to
        // the picker.
        ScheduleStore store = new ScheduleStore(MainApplication.instance.getPreferences());
        if (store.getLastCollectionPoint() != 0) {
            ViewHelper.showLoadingDialog(getSupportFragmentManager());
            // Loads the stored collection point, with true as the second argument, and offers it
            // in showPreviousPickupDialog.
            viewModel.getCollectionPoints(store.getLastCollectionPoint(), true).observe(this, mainOfficeModel -> showPreviousPickupDialog(mainOfficeModel));
        } else {
            startActivityForResult(new Intent(this, NewPickupLocationActivity.class), 1003);
        }
    }

    /**
     * Both sheets are made hideable before hiding, otherwise their state callbacks would have left
     * them locked open.
     */
    private void collapseSheets(View view) {
        scheduleSheet.setHideable(true);
        scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        pickupSheet.setHideable(true);
        pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        schedulingTypeView.setVisibility(View.VISIBLE);
        // The contactless switch is hidden along with the sheets; setupContactless shows it again
        // on the next selection.
        contactlessView.setVisibility(View.INVISIBLE);
    }

    /**
     * The switch appears only for a shipment scheduled to a real address (address id not 0) whose
     * contactless status is not disabled; all other cases hide it.
     */
    private void setupContactless(ShipmentModel shipment) {
        if (shipment.getSchedulingInfo() != null && shipment.getSchedulingInfo().isScheduled() && shipment.getSchedulingInfo().getAddressId() != 0) {
            if (shipment.getSchedulingInfo().getContactlessStatus() != ShipmentSchedulingModel.CONTACTLESS_DISABLED) {
                contactlessView.setVisibility(View.VISIBLE);
                contactlessView.setEnable(shipment.getSchedulingInfo().isContactlessToggled());
                // The listener holds this shipment, and each selection installs a new one, so the
                // switch always acts on the card selected last.
                contactlessView.setContactlessSwitchClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Contactless waiting for payment asks the user to pay; the payment screen
                        // opens in contactless mode only if the access check passes.
                        if (shipment.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_PENDING_PAYMENT) {
                            GaltaroDialog.showOkCancelDialog(
                                    ActiveShipmentsActivity.this,
                                    getString(R.string.pay_to_use_contactless),
                                    getString(R.string.pay_for_contactless_shipment),
                                    getString(R.string.pay),
                                    getString(R.string.cancel),
                                    new GaltaroDialog.OKListener() {
                                        @Override
                                        public void onPositive() {
                                            if (PaymentsHelper.checkPaymentAccessForResult(
                                                    ActiveShipmentsActivity.this,
                                                    PaymentsHelper.PaymentsEnum.CONTACTLESS
                                            )) {
                                                startActivity(PayableShipmentsActivity.createIntentForMode(
                                                        ActiveShipmentsActivity.this,
                                                        PaymentsHelper.PaymentsEnum.CONTACTLESS
                                                ));
                                            }
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    }
                            );
                        } else if (shipment.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_ENABLED) {
                            // When contactless is available, the switch sends the opposite of the
                            // current toggle for the adapter's selected shipments, which
                            // selectShipment limits to the centred card.
                            ViewHelper.showLoadingDialog(getSupportFragmentManager());
                            viewModel.scheduleDeliveryType(
                                    shipmentsAdapter.getSelectedShipments(),
                                    !shipment.getSchedulingInfo().isContactlessToggled()
                            ).observe(ActiveShipmentsActivity.this, unused -> {
                                // The shipment still holds its old toggle here, so this writes the
                                // same inverted value; the reload without refresh then redraws the
                                // cards.
                                viewModel.setShipmentsEnabled(!shipment.getSchedulingInfo().isContactlessToggled());
                                loadShipments(false);
                            });
                        }
                    }
                });
            } else {
                contactlessView.setVisibility(View.INVISIBLE);
            }
        } else {
            contactlessView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadDisclaimer(@NonNull ShipmentModel shipment) {
        // A null disclaimer hides the view, and a non-null one shows its title and message.
        LiveData<DisclaimerMessageModel> liveData = viewModel.getDisclaimer(shipment);
        liveData.observe(this, new Observer<DisclaimerMessageModel>() {
            @Override
            public void onChanged(DisclaimerMessageModel disclaimerMessageModel) {
                if (disclaimerMessageModel != null) {
                    disclaimerView.setVisibility(View.VISIBLE);
                    disclaimerView.setMessage(disclaimerMessageModel.getMessage(ActiveShipmentsActivity.this));
                    disclaimerView.setTitle(disclaimerMessageModel.getTitle(ActiveShipmentsActivity.this));
                } else {
                    disclaimerView.setVisibility(View.INVISIBLE);
                }

            }
        });
        // The close listener is set again on every selection, so closing accepts the disclaimer of
        // the shipment shown now.
        disclaimerView.setOnCloseClickListener(this::onDisclaimerClosed);
    }

    private void selectShipment(int pos) {
        // The item is read before the map check, so a position outside the adapter fails here even
        // when the map isn't ready.
        final ShipmentModel model = shipmentsAdapter.getItem(pos);
        if (map == null) return;
        // Settling again on the same card keeps the current map drawing and sheets.
        if (model.equals(selectedShipment)) return;
        // Clearing the map removes every marker and line, so the references to the courier marker
        // and route are dropped too, and heartbeats stop acting until live tracking draws a new
        // marker.
        map.clear();
        courierMarker = null;
        routePolyline = null;
        selectedShipment = model;
        // The card on screen is the selection that the contactless switch applies to.
        for (ShipmentModel shipment : shipmentsAdapter.getItems()) {
            shipment.setSelected(shipment == model);
        }
        setupContactless(selectedShipment);
        loadDisclaimer(selectedShipment);
        // map view type decides which markers and bottom sheets are shown
        currentMapType = selectedShipment.getMapViewInfo().getType();
        // Alert and delivered views are hidden first; only the cases below that need them make
        // them visible again.
        deliveredView.setVisibility(View.INVISIBLE);
        alertView.setVisibility(View.INVISIBLE);
        // Shipments still on the way, or waiting for scheduling, hide the collection and tracking
        // sheets and let updateSheetsForSchedule choose between the address, pickup and details
        // sheets.
        if (currentMapType != MapViewInfoModel.LIVE_TRACKING && currentMapType != MapViewInfoModel.DELIVERED && currentMapType != MapViewInfoModel.COLLECTED && currentMapType != MapViewInfoModel.READY_FOR_COLLECTION) {
            collectionSheet.setHideable(true);
            collectionSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            trackingSheet.setHideable(true);
            trackingSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            updateSheetsForSchedule();
        } else {
            // The final types and live tracking hide every scheduling sheet; the tracking sheet is
            // kept only for live tracking, and ready for collection opens the collection sheet
            // again below.
            collectionSheet.setHideable(true);
            collectionSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            detailsSheet.setHideable(true);
            pickupSheet.setHideable(true);
            scheduleSheet.setHideable(true);
            scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            detailsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (currentMapType != MapViewInfoModel.LIVE_TRACKING) {
                trackingSheet.setHideable(true);
                trackingSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }


        }
        switch (currentMapType) {
            case MapViewInfoModel.EXPRESS:
                //fit current location and destination
                ShipmentMapHelper.fitCameraToRoute(
                        map,
                        mapContainer,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                // The route runs from the current point to the destination, and the tracking
                // progress is passed along with it.
                ShipmentMapHelper.addRouteWithMarkers(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                // The count marker gets the expected delivery days to show next to the route.
                ShipmentMapHelper.addCountMarker(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble(),
                        model.getExpectedDeliveryDays()
                );
                // Express places a plane marker on the origin to destination line, while domestic
                // below places a truck on the current to destination line.
                ShipmentMapHelper.addPlaneMarker(
                        map,
                        this,
                        model.getOriginGeoPoint().toLatLng(),
                        model.getDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                break;
            case MapViewInfoModel.DOMESTIC:
                //fit current location and destination
                ShipmentMapHelper.fitCameraToRoute(
                        map,
                        mapContainer,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                ShipmentMapHelper.addRouteWithMarkers(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                ShipmentMapHelper.addCountMarker(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble(),
                        model.getExpectedDeliveryDays()
                );
                ShipmentMapHelper.addTruckMarker(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                break;
            // Customs draws nothing on the map; it only shows an alert with the last update
            // description and hides the disclaimer so the two don't overlap.
            case MapViewInfoModel.CUSTOMS:
                alertView.setTitle(getString(R.string.on_the_way));
                alertView.setDescription(model.getLastUpdateInfo().getDescription());
                alertView.setVisibility(View.VISIBLE);
                disclaimerView.setVisibility(View.INVISIBLE);
                break;
            case MapViewInfoModel.DELIVERED:
                ShipmentMapHelper.fitCameraToRoute(
                        map,
                        mapContainer,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                // Progress is fixed at 1 so the route is drawn as complete whatever the shipment's
                // own progress value is.
                ShipmentMapHelper.addRouteWithMarkers(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        1
                );
                deliveredView.setVisibility(View.VISIBLE);
                deliveredView.setDeliveredData(model);
                break;
            case MapViewInfoModel.COLLECTED:
                ShipmentMapHelper.fitCameraToRoute(
                        map,
                        mapContainer,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        model.getTrackingProgressDouble()
                );
                ShipmentMapHelper.addRouteWithMarkers(
                        map,
                        this,
                        model.getMapViewInfo().getShipmentCurrentGeoPoint().toLatLng(),
                        model.getMapViewInfo().getShipmentDestinationGeoPoint().toLatLng(),
                        1
                );

                deliveredView.setVisibility(View.VISIBLE);
                // Collected uses the same full route as delivered but fills the view with pickup
                // data.
                deliveredView.setPickedUpData(model);
                break;
            case MapViewInfoModel.READY_FOR_COLLECTION:
                // The scheduling choice is hidden; with no map info or a collection point id of 0
                // nothing more is shown.
                schedulingTypeView.setVisibility(View.INVISIBLE);
                if (model.getMapViewInfo() == null || model.getMapViewInfo().getCollectionPointId() == 0) {
                    break;
                }
                collectionSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // An office already attached to the shipment is used directly; otherwise it is
                // fetched, and loadCollectionPoint attaches it so the next selection skips the
                // fetch.
                if (model.getMainOfficeModel() != null) {
                    collectionOfficeView.hideProgress();
                    collectionOfficeView.setPickupOfficeBottomSheetDetails(model.getMainOfficeModel());
                    ShipmentMapHelper.addDestinationMarker(map, this, model.getMainOfficeModel().getCoordinate());
                    ShipmentMapHelper.moveCameraToLocation(map, model.getMainOfficeModel().getCoordinate());
                } else {
                    loadCollectionPoint(model);
                }
                break;
            case MapViewInfoModel.LIVE_TRACKING: {
                // Without live tracking info the tracking sheet is hidden and no courier marker is
                // made, so heartbeats keep being ignored.
                if (model.getLiveTrackingInfo() != null) {
                    trackingSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    courierView.setInfo(model.getLiveTrackingInfo());
                    ShipmentMapHelper.addDestinationMarker(map, this, model.getDestinationGeoPoint().toLatLng());
                    // Progress 0 fits the camera from the courier's last position to the
                    // destination.
                    ShipmentMapHelper.fitCameraToRoute(
                            map,
                            mapContainer,
                            model.getLiveTrackingInfo().getCourierLastPosition().toLatLng(),
                            model.getDestinationGeoPoint().toLatLng(),
                            0
                    );
                    routePolyline = ShipmentMapHelper.addDashedPolyline(map, this, model.getDestinationGeoPoint().toLatLng(), model.getLiveTrackingInfo().getCourierLastPosition().toLatLng());
                    // Storing the marker here is what lets updateCourierLocation animate it on the
                    // following heartbeats.
                    courierMarker =
                            ShipmentMapHelper.addShipmentMarker(map, this,
                                    model.getLiveTrackingInfo().getCourierLastPosition().toLatLng(), model.getDestinationGeoPoint().toLatLng());
                } else {
                    trackingSheet.setHideable(true);
                    trackingSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // Heartbeats are observed again whenever a live tracking shipment is selected,
                // with or without tracking info.
                observeCourierLocation();
            }
            break;
            // Failed delivery shows a red alert, and the disclaimer is hidden so only the alert is
            // visible.
            case MapViewInfoModel.NOT_RECEIVED: {
                alertView.setDescription(getString(R.string.failed_to_deliver_msg));
                alertView.setTitle(getString(R.string.failed_to_deliver));
                alertView.setAlertDrawable(R.drawable.ic_attention_red);
                alertView.setVisibility(View.VISIBLE);
                disclaimerView.setVisibility(View.INVISIBLE);
            }
            break;

        }
    }


    /**
     * Chooses which of the schedule, pickup and details sheets to show for the selected shipment;
     * it returns early with no selection or for types whose sheets selectShipment handles.
     */
    private void updateSheetsForSchedule() {
        if (selectedShipment == null) {
            return;
        }
        if (selectedShipment.getMapViewInfo().getType() == MapViewInfoModel.LIVE_TRACKING
                || currentMapType == MapViewInfoModel.DELIVERED
                || currentMapType == MapViewInfoModel.COLLECTED
                || currentMapType == MapViewInfoModel.READY_FOR_COLLECTION
        ) {
            return;
        }
        if (selectedShipment.getSchedulingInfo() != null) {
            if (selectedShipment.getSchedulingInfo().isScheduled()) {
                schedulingTypeView.setVisibility(View.INVISIBLE);
                //load addresses and select the matching address
                List<AddressModel> addressModels = viewModel.loadAddresses();
                if (addressModels != null) {
                    for (AddressModel model : addressModels) {
                        if (TextUtils.isEmpty(model.getAlias())) {
                            // An address with no alias gets the shipment string plus its position
                            // from 1; for example the third address in the list becomes that word
                            // followed by 3.
                            model.setAlias(String.format(Locale.getDefault(), getString(R.string.shipment) + " %d", addressModels.indexOf(model) + 1));
                        }
                        // The last address whose id equals the scheduled address id wins; if none
                        // matches, selectedAddress keeps its earlier value.
                        if (selectedShipment.getSchedulingInfo().getAddressId() == model.getId()) {
                            selectedAddress = model;
                        }
                    }
                }
                //check if valid address
                if (selectedShipment.getSchedulingInfo().getAddressId() != 0 && selectedAddress != null) {
                    // The id is compared again because selectedAddress may still be left from an
                    // earlier shipment; a mismatch hides both sheets.
                    if (selectedShipment.getSchedulingInfo().getAddressId() == selectedAddress.getId()) {
                        TextView aliasName = findViewById(R.id.address_title);
                        TextView addressName = findViewById(R.id.address_description);
                        TextView cityName = findViewById(R.id.address_city);
                        // For example, a shipment scheduled to address id 42 with addresses 7 and
                        // 42 loaded fills the sheet from address 42 and collapses the schedule
                        // sheet.
                        addressName.setText(AddressHelper.formatAddress(selectedAddress));
                        cityName.setText(selectedAddress.getCity());
                        aliasName.setText(String.format(getString(R.string.delivering_to), selectedAddress.getAlias()));
                        deliveryDateView.setTime(selectedShipment.getSchedulingInfo().getScheduledDeliveryTime());
                        try {
                            deliveryDateView.setDate(selectedShipment.getSchedulingInfo().getScheduledDeliveryDateObject());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The delivery date view shows how many shipments are covered when the
                        // archived list has a value.
                        List<ShipmentModel> shipments = viewModel.getArchivedShipments(false).getValue();
                        if (shipments != null) {
                            deliveryDateView.setShipmentsCount(shipments.size());
                        }
                        pickupSheet.setHideable(true);
                        pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                        scheduleSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        scheduleSheet.setHideable(true);
                        scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                        pickupSheet.setHideable(true);
                        pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                } else if (selectedOffice != null && selectedShipment.getSchedulingInfo().getOutletId() == selectedOffice.getId()) {
                    // show outlet address
                    outletView.setPickupOfficeBottomSheetDetails(selectedOffice);
                    schedulingTypeView.setVisibility(View.INVISIBLE);
                    scheduleSheet.setHideable(true);
                    scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    pickupSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // A scheduled shipment that matches neither an address nor the office offers
                    // the scheduling choice again.
                    schedulingTypeView.setVisibility(View.VISIBLE);
                    scheduleSheet.setHideable(true);
                    scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    pickupSheet.setHideable(true);
                    pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            } else if (selectedShipment.getSchedulingInfo().isSchedulable() && !selectedShipment.getSchedulingInfo().isScheduled()) {
                //show scheduling type view
                schedulingTypeView.setVisibility(View.VISIBLE);
                scheduleSheet.setHideable(true);
                scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                pickupSheet.setHideable(true);
                pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                schedulingTypeView.setVisibility(View.INVISIBLE);
                scheduleSheet.setHideable(true);
                scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                pickupSheet.setHideable(true);
                pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            schedulingTypeView.setVisibility(View.INVISIBLE);
            scheduleSheet.setHideable(true);
            scheduleSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            pickupSheet.setHideable(true);
            pickupSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // Schedulable or scheduled shipments never show the details sheet; for the others it is
        // hidden for delivered, live tracking and not received, and collapsed for every other
        // type.
        if (selectedShipment.getSchedulingInfo() != null && (selectedShipment.getSchedulingInfo().isSchedulable() || selectedShipment.getSchedulingInfo().isScheduled())) {
            detailsSheet.setHideable(true);
            detailsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            if (selectedShipment.getMapViewInfo().getType() == MapViewInfoModel.DELIVERED
                    || selectedShipment.getMapViewInfo().getType() == MapViewInfoModel.LIVE_TRACKING
                    || selectedShipment.getMapViewInfo().getType() == MapViewInfoModel.NOT_RECEIVED
            ) {
                detailsSheet.setHideable(true);
                detailsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                // Collapsing is enough here: the sheet callback then locks it against
                // swipe-hiding.
                detailsSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * Shows a spinner in the collection office view and fetches the office by the shipment's
     * collection point id, with false as the second argument.
     */
    private void loadCollectionPoint(ShipmentModel shipmentModel) {
        collectionOfficeView.showProgress();
        LiveData<MainOfficeModel> liveData =
                viewModel.getCollectionPoints(shipmentModel.getMapViewInfo().getCollectionPointId(), false);
        liveData.observe(this, new Observer<MainOfficeModel>() {
            @Override
            public void onChanged(MainOfficeModel mainOfficeModel) {
                collectionOfficeView.hideProgress();
                collectionOfficeView.setPickupOfficeBottomSheetDetails(mainOfficeModel);
                // The office is attached to the shipment, so selecting it again uses it without
                // another fetch.
                shipmentModel.setMainOfficeModel(mainOfficeModel);
                // The marker and camera move only if this shipment is still the selected one,
                // since the user may have swiped to another card while the office loaded.
                if (shipmentModel == selectedShipment) {
                    ShipmentMapHelper.addDestinationMarker(map, ActiveShipmentsActivity.this, shipmentModel.getMainOfficeModel().getCoordinate());
                    ShipmentMapHelper.moveCameraToLocation(map, shipmentModel.getMainOfficeModel().getCoordinate());
                }
            }
        });
        LiveData<ErrorData> errorDataLiveData = viewModel.getCollectionPointError();
        errorDataLiveData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // On failure the spinner stops and the collection sheet is hidden; the observer
                // removes itself after the first error it handles.
                collectionOfficeView.hideProgress();
                collectionSheet.setHideable(true);
                collectionSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                errorDataLiveData.removeObserver(this);
            }
        });

    }

    private void setupMap() {
        // The map fragment is found by id and cast to SupportMapFragment, and onMapReady is called
        // on this activity once the map exists.
        SupportMapFragment mapFragment = SupportMapFragment.dynamicCast(getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pickup picker's request code is handled; any result that carries a
        // "collectionPoint" extra starts scheduling, whatever the result code.
        if (requestCode == 1003) {
            if (data != null && data.hasExtra("collectionPoint")) {
                MainOfficeModel office = (MainOfficeModel) data.getSerializableExtra("collectionPoint");
                if (office != null) {
                    // selectedOffice is set before scheduling, because the success observer saves
                    // and shows this office.
                    selectedOffice = office;
                    viewModel.scheduleCollectionPoint(office.getId());
                    ViewHelper.showLoadingDialog(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public void onMapReady(ExtensionMap googleMap) {
        map = googleMap;
        // Rotation, tilt and zoom buttons are turned off, so the map changes only through the
        // camera moves made in selectShipment.
        ShipmentMapHelper.disableMapControls(map, this);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // First load, without refresh; scheduling successes later reload with refresh true.
        loadShipments(false);
    }


    private void observePreferences() {
        // Subscribed again on every shipments load.
        viewModel.getScheduleOptions().observe(this, ActiveShipmentsActivity::onPreferencesLoaded);
    }


    /**
     * The refresh flag goes to the view model; the observer fills the cards, restores the pickup
     * office and selects a shipment once the map exists.
     */
    private void loadShipments(boolean refresh) {
        viewModel.getShipments(refresh).observe(this, new Observer<List<ShipmentModel>>() {
            @Override
            public void onChanged(List<ShipmentModel> shipmentModels) {
                shipmentsAdapter.setItems(shipmentModels);
                for (ShipmentModel model : shipmentModels) {
                    // Any shipment with a non-zero outlet id restores selectedOffice from the view
                    // model's saved office, but only when none is set yet.
                    if (model.getSchedulingInfo() != null && model.getSchedulingInfo().getOutletId() != 0) {
                        if (selectedOffice == null) {
                            selectedOffice = viewModel.getMainOffice();
                        }
                    }
                }
                observePreferences();
                // The address list observer leads to onScheduledShipmentsLoaded, which refreshes
                // the sheets and ends any loading dialog.
                observeScheduledShipments();
                if (shipmentModels.size() > 0 && map != null) {
                    // Selection is posted 500 ms later on the main looper and picks by index
                    // without scrolling the card list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = 0;
                            if (selectedShipment != null) {
                                for (ShipmentModel model : shipmentModels) {
                                    // Matching by id finds the earlier shipment in the new list;
                                    // for example, id 17 now third in the list gives index 2, and
                                    // if it is gone the index stays 0.
                                    if (model.getId() == selectedShipment.getId()) {
                                        index = shipmentModels.indexOf(model);
                                    }
                                }
                            }
                            // reselect the previously selected shipment, or the first one
                            selectShipment(index);
                        }
                    }, 500);
                }
            }
        });
    }

    private void observeScheduledShipments() {
        viewModel.getAddressList().observe(this, this::onScheduledShipmentsLoaded);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            // Heartbeats are stopped while the screen is in the background; onResume subscribes to
            // courier locations again.
            viewModel.stopHeartBeat();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_active_shipments_map");
        // Subscribes to courier heartbeats again after onPause stopped them.
        observeCourierLocation();
    }

    private void observeSurvey() {
        // A non-null survey shows a rating dialog; a null one shows nothing.
        viewModel.getSurvey().observe(this, surveyResponseModel -> {
            if (surveyResponseModel != null) {
                CourierRatingView courierRatingView = new CourierRatingView(ActiveShipmentsActivity.this);
                try {
                    // A created date that fails to parse leaves the rating view without a date;
                    // the dialog still opens.
                    courierRatingView.setRateDate(surveyResponseModel.getCreatedUtcCal().getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                GaltaroDialogFragment fragment = GaltaroDialog.showViewDialog(
                        ActiveShipmentsActivity.this,
                        null,
                        true,
                        courierRatingView,
                        null
                );
                courierRatingView.setOnLaterClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Later" closes the dialog and tells the view model that the survey was
                        // dismissed.
                        fragment.dismiss();
                        viewModel.dismissSurvey();
                    }
                });
                courierRatingView.setOnRateClickListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        fragment.dismiss();
                        // Choosing a rating closes the dialog and opens the rating screen with the
                        // rating cut to an int, so 4.5 becomes 4; this path does not call
                        // dismissSurvey.
                        startActivity(RatingExperienceActivity.createIntent(ActiveShipmentsActivity.this, (int) rating));
                    }
                });
            }
        });
    }

    private static void onPreferencesLoaded(LastPreferencesResponse response) {
    }

    private void openTracking(View view) {
        // Toolbar end action; opens the tracking screen without finishing this one.
        startActivity(new Intent(this, ShipmentTrackingActivity.class));
    }

    private void observeReturns() {
        viewModel.getCustomerInitReturn().observe(this, new ApiObserver<List<ReturnShipmentModel>>(new ApiObserver.ChangeListener<List<ReturnShipmentModel>>() {
            @Override
            public void onSuccess(@Nullable List<ReturnShipmentModel> models) {
                // A null or empty list of customer returns shows nothing.
                if (models != null && !models.isEmpty()) {
                    GaltaroDialog.showIconDialog(
                            ActiveShipmentsActivity.this,
                            getString(R.string.return_from_customer),
                            getString(R.string.return_customer_notification),
                            getString(R.string.view_detail),
                            getString(R.string.ok),
                            R.drawable.ic_return_notification,
                            new GaltaroDialog.OKListener() {
                                @Override
                                public void onPositive() {
                                    // Both buttons mark the returns as seen; the positive one also
                                    // opens the return list.
                                    viewModel.markCustomerInitReturnSeen();
                                    startActivity(ReturnListActivity.Companion.createIntent(ActiveShipmentsActivity.this));
                                }

                                @Override
                                public void onNegative() {
                                    viewModel.markCustomerInitReturnSeen();
                                }
                            }
                    );
                }
            }

            @Override
            public void onError(@Nullable ErrorData error) {
            }
        }));
    }

    private void observeCourierLocation() {
        // Every heartbeat goes to updateCourierLocation, which acts only while live tracking has
        // drawn a courier marker.
        viewModel.observeHeartBeat().observe(this, new Observer<LiveTrackingHeartBeat>() {
            @Override
            public void onChanged(LiveTrackingHeartBeat liveTrackingHeartBeat) {
                updateCourierLocation(liveTrackingHeartBeat);
            }
        });
    }


}
