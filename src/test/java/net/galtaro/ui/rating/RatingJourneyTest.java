package net.galtaro.ui.rating;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.client.SurveyManager;
import net.galtaro.databinding.ActivityRatingExperienceBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentHomeBinding;
import net.galtaro.databinding.RowMultiOptionSurveyBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.survey.SurveyResponseModel;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.home.HomeFragment;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.payment.portal.PaymentPortalActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import server.BackendServer;

/**
 * A delivered shipment's survey from the active-shipments prompt or the home card, a low rating with reasons and a
 * comment, a high one with a tip paid in the stand-in's portal and then Play's review, or without tips; the answered
 * survey is gone. The store is Play's own test double, reached through the factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RatingJourneyTest.Store.class, instrumentedPackages = "com.google.android.play.core.review")
public class RatingJourneyTest {
    /** Seeded (stubs/server/seed.json): Tariq has a shipment on its way and 3003 delivered; Mona (payments account) has
     * 3001 delivered by a courier who can be tipped; Sami has 1005 delivered, with no courier trip to tip. */
    private static final String TARIQ = "+971505550302", MONA = "+971505550301", SAMI = "+971509876543";

    /** The store's review flow (Play's fake), which records the review it launches. */
    @Implements(ReviewManagerFactory.class)
    public static class Store {
        static ReviewInfo launched;

        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context) {
                @Override
                public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                    launched = info;
                    return super.launchReviewFlow(activity, info);
                }
            };
        }
    }

    @Before
    public void noPendingDeepLink() {
        DeepLinkRepository.getInstance().reset();
        Store.launched = null;
    }

    /** The next screen of the app that this one starts (passing over the system's, e.g. the notification permission's). */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next = await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            return i == null || i.getComponent() == null ? null : i;
        });
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The app's dialog on this screen once it shows this title (GaltaroDialog). */
    private static DialogFragmentGaltaroBinding dialog(FragmentActivity screen, String title) {
        return await(() -> {
            DialogFragment d = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getPackageName());
            DialogFragmentGaltaroBinding b = d == null || d.getView() == null ? null : DialogFragmentGaltaroBinding.bind(d.requireView());
            return b != null && title.equals(b.textFour.getText().toString()) ? b : null;
        });
    }

    /** The app starts at the landing page and opens the dashboard, whose home shows the survey card. */
    private static FragmentHomeBinding homeCard() {
        DashboardActivity dashboard = next(Robolectric.buildActivity(LandingPageActivity.class).setup().get(), DashboardActivity.class);
        HomeFragment home = await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment tab ? tab : null);
        FragmentHomeBinding card = FragmentHomeBinding.bind(home.requireView());
        await(() -> card.cardTwo.getVisibility() == View.VISIBLE ? true : null);
        return card;
    }

    /** Rated on the home card: the rating screen. */
    private static RatingExperienceActivity rate(FragmentHomeBinding home, int stars) {
        ((android.widget.RatingBar) home.courierRating.findViewById(R.id.ratingBar)).setRating(stars);
        return next((Activity) home.getRoot().getContext(), RatingExperienceActivity.class);
    }

    /** The rating screen once its survey (about these delivered shipments) has arrived. */
    private static ActivityRatingExperienceBinding form(RatingExperienceActivity screen, int shipments) {
        ActivityRatingExperienceBinding form = ActivityRatingExperienceBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        await(() -> "How was your delivery experience?".equals(form.titleText.getText().toString())
                && form.recyclerViewFirst.getAdapter().getItemCount() == shipments ? true : null);
        return form;
    }

    @Test
    public void aLowRatingFromTheActiveShipmentsPromptAsksForReasonsAndAComment() {
        logIn(TARIQ, "1470", "AE");
        ActiveShipmentsActivity map = next(Robolectric.buildActivity(LandingPageActivity.class).setup().get(), ActiveShipmentsActivity.class);
        DialogFragmentGaltaroBinding prompt = dialog(map, "");
        ((android.widget.RatingBar) prompt.getRoot().findViewById(R.id.ratingBar)).setRating(2);
        RatingExperienceActivity screen = next(map, RatingExperienceActivity.class);
        ActivityRatingExperienceBinding form = form(screen, 1);
        assertEquals(2f, form.ratingBarFirst.getRating(), 0f);
        assertEquals("How would you rate the courier?", form.extraTextFirst.getText().toString());

        // Two stars for the courier (threshold 3): the reasons and the comment, no tips; sending wants a reason.
        form.ratingBarSecond.setRating(2);
        assertEquals(View.VISIBLE, form.detailsLayoutFirst.getVisibility());
        assertEquals(View.VISIBLE, form.detailsLayoutSecond.getVisibility());
        assertEquals(View.GONE, form.ratingLayoutSecond.getVisibility());
        assertEquals("What could we do better?", form.subtitleText.getText().toString());
        assertFalse(form.loadingButton.isEnabled());
        RowMultiOptionSurveyBinding.bind(await(() -> form.recyclerViewSecond.findViewHolderForAdapterPosition(2)).itemView).optionCard.performClick();
        assertTrue(form.loadingButton.isEnabled());
        form.commentInput.setText("The box was crushed");
        form.loadingButton.performClick();

        DialogFragmentGaltaroBinding thanks = dialog(screen, screen.getString(R.string.thank_you_uppercase));
        assertEquals(screen.getString(R.string.thank_you_msg), thanks.textOne.getText().toString());
        assertEquals(JsonParser.parseString("{genericQuestion:2,specificQuestion:2,multiOptionsQuestion:[3],commentsQuestion:'The box was crushed'}"),
                BackendServer.record("shipments", "id", "3003").get("_surveyed"));
        thanks.textThree.performClick();
        assertTrue(screen.isFinishing());
        assertNull(Store.launched);
    }

    @Test
    public void aHighRatingTipsTheCourierThroughThePortalAfterARefusedDraftAndLeadsToTheReview() {
        logIn(MONA, "2580", "AE");
        PaymentsHelper.saveToken((PaymentToken) await(new PaymentRepository(MainApplication.instance).getPaymentToken("mona.saeed@example.com", "Mona#2024pay", true)));
        RatingExperienceActivity screen = rate(homeCard(), 5);
        ActivityRatingExperienceBinding form = form(screen, 1);

        // Five stars: the stand-in's tip amounts in the country's currency, "no tip" chosen; no reasons.
        form.ratingBarSecond.setRating(5);
        assertEquals(View.VISIBLE, form.ratingLayoutSecond.getVisibility());
        assertEquals(View.GONE, form.detailsLayoutFirst.getVisibility());
        assertEquals("5 AED 10 AED", form.courierTipFirst.title.getText() + " " + form.courierTipFirst.amount.getText() + " "
                + form.courierTipFourth.title.getText() + " " + form.courierTipFourth.amount.getText());
        assertTrue(form.courierTipSecond.radioButton.isChecked());
        // Another amount wants one typed before anything is paid.
        form.courierTipThird.radioButton.performClick();
        assertEquals(View.VISIBLE, form.ratingCard.getVisibility());
        form.loadingButton.performClick();
        assertEquals("Please enter the amount", String.valueOf(form.nameInput.getError()));
        form.courierTipFourth.radioButton.performClick();
        assertEquals(View.GONE, form.ratingCard.getVisibility());
        assertFalse(form.courierTipSecond.radioButton.isChecked());

        // The stand-in refuses the draft once: the payment failed; paying again opens the portal.
        BackendServer.refuseNext("saveDraft", 503);
        form.loadingButton.performClick();
        dialog(screen, screen.getString(R.string.Payment_lbl_paymentFailed)).textThree.performClick();
        Intent portalIntent = started(screen, PaymentPortalActivity.class);
        PaymentPortalActivity portal = Robolectric.buildActivity(PaymentPortalActivity.class, portalIntent).setup().get();
        WebView web = portal.findViewById(R.id.webview);
        String answer = pay(shadowOf(web).getLastLoadedUrl());
        ((PaymentPortalActivity.WebPaymentInterface) shadowOf(web).getJavascriptInterface("Android")).goToConfirmation(answer);
        assertTrue(portal.isFinishing());
        JsonObject draft = BackendServer.record("tipDrafts", "shipmentId", "3001");
        assertEquals(JsonParser.parseString("{referenceId:8001,shipmentId:3001,amount:10,currency:'AED',paid:true,_phone:'" + MONA + "'}"), draft);

        // Back on the rating screen the survey is sent: the tip's thank-you, then the store's review.
        shadowOf(screen).receiveResult(portalIntent, Activity.RESULT_OK, shadowOf(portal).getResultIntent());
        DialogFragmentGaltaroBinding thanks = dialog(screen, screen.getString(R.string.tip_success_uppercase));
        assertEquals(JsonParser.parseString("{genericQuestion:5,specificQuestion:5}"), BackendServer.record("shipments", "id", "3001").get("_surveyed"));
        thanks.textThree.performClick();
        await(() -> Store.launched);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoCourierToTipAHighRatingIsSentAsItIsAndTheSurveyIsGone() {
        logIn(SAMI, "2468", "AE");
        FragmentHomeBinding home = homeCard();
        RatingExperienceActivity screen = rate(home, 4);
        ActivityRatingExperienceBinding form = form(screen, 1);
        form.ratingBarSecond.setRating(4);
        assertEquals(View.GONE, form.ratingLayoutSecond.getVisibility());
        assertEquals(View.GONE, form.detailsLayoutFirst.getVisibility());
        form.loadingButton.performClick();

        DialogFragmentGaltaroBinding thanks = dialog(screen, screen.getString(R.string.thank_you_uppercase));
        assertEquals(screen.getString(R.string.tip_not_answer_msg), thanks.textOne.getText().toString());
        thanks.textTwo.performClick();
        assertTrue(screen.isFinishing());
        assertNull(Store.launched);

        // The home's survey card goes, and the stand-in has no survey for Sami any more.
        assertEquals(View.GONE, home.cardTwo.getVisibility());
        AtomicReference<List<SurveyResponseModel>> surveys = new AtomicReference<>();
        SurveyManager.getInstance().getSurveys(SAMI, new Callback<>() {
            @Override
            public void onResponse(Call<List<SurveyResponseModel>> call, retrofit2.Response<List<SurveyResponseModel>> response) {
                surveys.set(response.body());
            }

            @Override
            public void onFailure(Call<List<SurveyResponseModel>> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        assertEquals(List.of(), await(surveys::get));
    }
}
