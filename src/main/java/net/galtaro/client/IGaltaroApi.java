/*
 * Declares the client's HTTP endpoints for Retrofit: OAuth token grants, phone and email
 * verification, profile, cards and payments, shipments, addresses, pickups, scheduling, surveys,
 * returns and tips, plus one Google Distance Matrix call. Each method only builds an unexecuted
 * Call; the caller must execute or enqueue it. Retrofit fills path placeholders, query parameters
 * and headers from the arguments and serialises each @Body through the configured converter. Many
 * user-scoped paths put the caller's phone number in the {phoneNumber} segment, and the interface
 * holds no state between calls.
 */
package net.galtaro.client;

import java.util.List;
import java.util.Map;

import net.galtaro.model.AccountModel;
import net.galtaro.model.AddEmailModel;
import net.galtaro.model.AdditionalServicesRequestModel;
import net.galtaro.model.AdditionalServicesResponseModel;
import net.galtaro.model.AddressBookModel;
import net.galtaro.model.AddressModel;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.CardForNewCardPaymentRequest;
import net.galtaro.model.ChangeEmailModel;
import net.galtaro.model.City;
import net.galtaro.model.CreatePickupRequestModel;
import net.galtaro.model.CreatePickupResponseModel;
import net.galtaro.model.EmailModel;
import net.galtaro.model.ExistingCardModel;
import net.galtaro.model.ExistingCardPaymentRequest;
import net.galtaro.model.GoogleMatrixResponse;
import net.galtaro.model.InUseModel;
import net.galtaro.model.InUseResponse;
import net.galtaro.model.LastPreferencesResponse;
import net.galtaro.model.LockShipmentsRequest;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.model.NewCardPaymentRequest;
import net.galtaro.model.NotificationSettingsRequest;
import net.galtaro.model.PaymentOptionModel;
import net.galtaro.model.PaymentReference;
import net.galtaro.model.PaymentSummaryModel;
import net.galtaro.model.PaymentSummaryRequest;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.PaypalPaymentRequest;
import net.galtaro.model.PickupPaymentOptions;
import net.galtaro.model.PreparePaymentRequest;
import net.galtaro.model.PreparePaymentResponse;
import net.galtaro.model.RateCalculatorResponse;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.model.ScheduleDeliveryTypeRequest;
import net.galtaro.model.ScheduleRequest;
import net.galtaro.model.ShipmentHistoryModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentResponseModel;
import net.galtaro.model.SignOutRequest;
import net.galtaro.model.UpdateCardRequest;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.model.VerifyAreaRequest;
import net.galtaro.model.VerifyEmailRequest;
import net.galtaro.model.attachment.PickupAttachmentResponse;
import net.galtaro.model.cir.CancelReturnRequest;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.model.cir.ScheduleReturnRequest;
import net.galtaro.model.localization.authentication.LocalizationAuthLoginRequest;
import net.galtaro.model.payment.GenerateUrlRequest;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.model.pickup.ValidateAndSaveRequestModel;
import net.galtaro.model.pickup.ValidateAndSaveResponseModel;
import net.galtaro.model.security.EncryptedModel;
import net.galtaro.model.survey.CourierTipDraftRequest;
import net.galtaro.model.survey.CourierTipsDraftResponse;
import net.galtaro.model.survey.CourierTipsResponse;
import net.galtaro.model.survey.SurveyRequestModel;
import net.galtaro.model.survey.SurveyResponseModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IGaltaroApi {

    //region Authorization Controller
    @FormUrlEncoded
    @Headers({
            "content-type: application/x-www-form-urlencoded;charset=UTF-8",
            "accept: application/json"
    })
    @POST("oauth2/token")
    Call<Access> grantOnRefreshToken(@FieldMap Map<String, String> params);

    /**
     * Posts to the same oauth2/token endpoint with the same headers as grantOnRefreshToken; the
     * only difference is the form fields the caller places in params. Retrofit sends each map
     * entry as one form field and rejects a null key or value.
     */
    @FormUrlEncoded
    @Headers({
            "content-type: application/x-www-form-urlencoded;charset=UTF-8",
            "accept: application/json"
    })
    @POST("oauth2/token")
    Call<Access> grantOnPassword(@FieldMap Map<String, String> params);
    //endregion

    //region User Controller
    @GET("v1/users/serverTime*")
    Call<EncryptedModel> getServerTime();

    /**
     * With Call<Void> the response body is discarded, so the outcome is judged from the HTTP
     * status alone.
     */
    @POST("v1/users/signout*")
    Call<Void> signOut(@Body SignOutRequest token);

    /**
     * The server answers with a list, possibly one entry per option; an empty list is a valid
     * reply.
     */
    @POST("v1/rateCalculator*")
    Call<List<RateCalculatorResponse>> calculateRateAndTime(@Body RateCalculatorRequestModel requestModel);

    /**
     * Shares its path with getBranchByCity and getOfficesByCountry; the three differ only in the
     * query parameters they add, and this one adds none.
     */
    @GET("v1/offices*")
    Call<List<MainOfficeModel>> getOffices();

    /**
     * The Java parameter checkISO2Code is sent under the query name checkCountry as true or false.
     * The at value is a single string whose coordinate format is up to the caller.
     */
    @GET("v1/addresses*")
    Call<AddressModel> reverseGeocode(@Query("at") String latLang, @Query("checkCountry") boolean checkISO2Code);

    /**
     * Returns the AddressModel the server stored, which may carry fields the request lacked.
     */
    @POST("v1/users/{phoneNumber}/addresses*")
    Call<AddressModel> saveAddress(@Path("phoneNumber") String phoneNumber, @Body AddressModel addressModel);
    //endregion

    //region Registration Controller
    @POST("v1/users/verify")
    Call<MobileNumber> loginWithPhoneNumber(@Header("Authorization") String basicAuth
            , @Header("AMX-DeviceId") String deviceID
            , @Header("AMX-ServiceType") String serviceType
            , @Body EncryptedModel encryptedModel);

    /**
     * Like loginWithPhoneNumber, it sends Authorization, AMX-DeviceId and AMX-ServiceType as
     * per-call headers, and Retrofit drops any header whose value is null. The body is encrypted
     * while the reply is a plain MobileNumber.
     */
    @POST("v1/users/verifyByCall")
    Call<MobileNumber> resendPhoneCall(@Header("Authorization") String authorization,
                                       @Header("AMX-DeviceId") String deviceID
            , @Header("AMX-ServiceType") String serviceType
            , @Body EncryptedModel encryptedModel);

    /**
     * Same three headers as the calls above, but the body is a plain VerifyEmailRequest rather
     * than an EncryptedModel.
     */
    @POST("v1/users/verifyEmail")
    Call<MobileNumber> resendEmail(@Header("Authorization") String authorization,
                                   @Header("AMX-DeviceId") String deviceID
            , @Header("AMX-ServiceType") String serviceType
            , @Body VerifyEmailRequest verifyEmail);

    /**
     * Sends no AMX-ServiceType header. Because MobileNumber is both body and reply type, the reply
     * can fill fields the request left null, such as formattedPhoneNumber and BotToken.
     */
    @POST("v1/users/verifymobilenumber")
    Call<MobileNumber> verifyMobileNumber(@Header("Authorization") String authorization,
                                          @Header("AMX-DeviceId") String deviceID, @Body MobileNumber mobileNumber);

    /**
     * Same headers and body as verifyMobileNumber; the mixed-case path is sent exactly as written.
     */
    @POST("v1/users/VerifyMobileByCall")
    Call<MobileNumber> verifyMobileNumberByCall(@Header("Authorization") String authorization,
                                                @Header("AMX-DeviceId") String deviceID, @Body MobileNumber mobileNumber);

    //endregion

    //region Account Controller

    @POST("v1/users/{phoneNumber}/profile/AddEmailAndActivate*")
    Call<PaymentToken> addEmailAndActivate(@Path("phoneNumber") String phoneNumber,
                                           @Body AddEmailModel updateEmailModel);

    /**
     * Takes the same body as addEmailAndActivate, but the response body is discarded, whereas that
     * call returns a PaymentToken.
     */
    @POST("v1/users/{phoneNumber}/profile/AddEmail*")
    Call<Void> addEmail(@Path("phoneNumber") String phoneNumber,
                        @Body AddEmailModel updateEmailModel);

    /**
     * The email becomes a path segment. Since encoded defaults to false, Retrofit percent-escapes
     * characters such as a space, so "a b" is sent as "a%20b".
     */
    @GET("v1/emails/{email}/inuse*")
    Call<InUseResponse> isEmailInUse(@Path("email") String email);

    /**
     * Reads the profile of the user named by the phone-number segment.
     */
    @GET("v1/users/{phoneNumber}/profile/info*")
    Call<UserInfoResponse> getInfo(@Path("phoneNumber") String phoneNumber);

    /**
     * Posts the whole AccountModel and discards the response body.
     */
    @POST("v1/users/{phoneNumber}/profile/Save*")
    Call<Void> saveProfile(@Path("phoneNumber") String phoneNumber,
                           @Body AccountModel saveProfileModel);

    /**
     * Path segment ResendEmail; the EmailModel body carries the address to write to.
     */
    @POST("v1/users/{phoneNumber}/profile/ResendEmail*")
    Call<Void> sendVerificationEmail(@Path("phoneNumber") String phoneNumber,
                                     @Body EmailModel emailModel);

    /**
     * This path ends in "*!", unlike the other profile paths, which end in "*".
     */
    @POST("v1/users/{phoneNumber}/profile/updateEmail*!")
    Call<Void> updateEmail(@Path("phoneNumber") String phoneNumber,
                           @Body ChangeEmailModel alternateEmailModel);

    /**
     * Reuses SignOutRequest as its body type, the same type signOut sends.
     */
    @POST("v1/users/{phoneNumber}/profile/UnlinkUser*")
    Call<Void> unlink(@Path("phoneNumber") String phoneNumber,
                      @Body SignOutRequest unlinkAccountRequest);

    /**
     * Sends the NotificationSettingsRequest and checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/profile/UpdatePushNotificationSetting*")
    Call<Void> updatePushNotificationSetting(@Path("phoneNumber") String phoneNumber,
                                             @Body NotificationSettingsRequest notificationSettingsRequest);

    @POST("v1/users/{phoneNumber}/profile/UpdateLanguageSetting*")
    Call<Void> updateLanguageSetting(@Path("phoneNumber") String phoneNumber);

    //endregion

    //region Payment Controller

    @POST("v1/users/{phoneNumber}/payment/cards/add*")
    Call<Void> addNewCard(@Path("phoneNumber") String phoneNumber,
                          @Body CardForNewCardPaymentRequest newCardPaymentRequest);

    /**
     * The body is an ExistingCardModel, the element type getExistingCards returns, so a card from
     * that list can be passed back unchanged.
     */
    @POST("v1/users/{phoneNumber}/payment/cards/delete*")
    Call<Void> deleteCard(@Path("phoneNumber") String phoneNumber,
                          @Body ExistingCardModel existingCardModel);

    @GET("v1/users/{phoneNumber}/payment/cards*")
    Call<List<ExistingCardModel>> getExistingCards(@Path("phoneNumber") String phoneNumber);

    /**
     * General payment options for the user; the pickup flow has its own list below, with a
     * different element type.
     */
    @GET("v1/users/{phoneNumber}/payment/options*")
    Call<List<PaymentOptionModel>> getAvailablePaymentOptions(@Path("phoneNumber") String phoneNumber);

    /**
     * The PickupPaymentOptions list is separate from getAvailablePaymentOptions even though both
     * are scoped by the same phone number.
     */
    @GET("v1/users/{phoneNumber}/pickup/availablePaymentOptions*")
    Call<List<PickupPaymentOptions>> getPickupAvailablePaymentOptions(@Path("phoneNumber") String phoneNumber);

    /**
     * Form-encoded: rememberMe is sent as the text true or false, and Retrofit omits an email or
     * password field whose value is null.
     */
    @POST("v1/users/{phoneNumber}/payment/login*")
    @FormUrlEncoded
    Call<PaymentToken> loginForPayments(@Path("phoneNumber") String phoneNumber,
                                        @Field("email") String email,
                                        @Field("password") String password,
                                        @Field("rememberMe") boolean rememberMe);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/payment/lock*")
    Call<Void> lockShipments(@Path("phoneNumber") String phoneNumber,
                             @Body LockShipmentsRequest lockShipmentsRequest);

    /**
     * The PreparePaymentResponse is read from the reply body.
     */
    @POST("v1/users/{phoneNumber}/payment/prepare*")
    Call<PreparePaymentResponse> prepareForPayment(@Path("phoneNumber") String phoneNumber,
                                                   @Body PreparePaymentRequest request);

    /**
     * Returns the PaymentSummaryModel the server computes for the given request.
     */
    @POST("v1/users/{phoneNumber}/payment/charges*")
    Call<PaymentSummaryModel> calculateCharges(@Path("phoneNumber") String phoneNumber,
                                               @Body PaymentSummaryRequest paymentSummaryRequest);

    /**
     * The three submitPayment overloads post to one URL. Java chooses among them by the static
     * type of the body argument, and Retrofit serialises the body using that declared parameter
     * type.
     */
    @POST("v1/users/{phoneNumber}/payment/charges/settle*")
    Call<PaymentReference> submitPayment(@Path("phoneNumber") String phoneNumber,
                                         @Body ExistingCardPaymentRequest existingCardPaymentRequest);

    @POST("v1/users/{phoneNumber}/payment/charges/settle*")
    Call<PaymentReference> submitPayment(@Path("phoneNumber") String phoneNumber,
                                         @Body NewCardPaymentRequest newCardPaymentRequest);

    @POST("v1/users/{phoneNumber}/payment/charges/settle*")
    Call<PaymentReference> submitPayment(@Path("phoneNumber") String phoneNumber,
                                         @Body PaypalPaymentRequest paypalPaymentRequest);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/payment/UpdateCreditCard*")
    Call<Void> updateCard(@Path("phoneNumber") String phoneNumber,
                          @Body UpdateCardRequest updateCardRequest);

    /**
     * Returns a GenerateUrlResponse built from the posted GenerateUrlRequest.
     */
    @POST("v1/users/{phoneNumber}/payment/generateUrl*")
    Call<GenerateUrlResponse> generateUrl(@Path("phoneNumber") String phoneNumber,
                                          @Body GenerateUrlRequest generateUrlRequest);
    //endregion

    //region Shipment Controller

    @GET("v1/shipments/{shipmentNumber}*")
    Call<List<ShipmentModel>> trackShipment(@Path(encoded = true, value = "shipmentNumber") String shipmentNumber);

    @GET("v1/users/{phoneNumber}/shipments*")
    Call<ShipmentResponseModel> getUserShipments(@Path("phoneNumber") String phoneNumber);

    /**
     * Each of the three path segments is percent-escaped separately, so a slash inside a value
     * does not add a segment.
     */
    @GET("v1/users/{phoneNumber}/shipments/{dummyNumber}/{countryCode}*")
    Call<ShipmentResponseModel> getUserShipmentsByDummyNumber(@Path("phoneNumber") String phoneNumber
            , @Path("dummyNumber") String dummyPhoneNumber
            , @Path("countryCode") String countryCode);

    /**
     * The long id is written in decimal, so 42 yields v1/shipments/42/history.
     */
    @GET("v1/shipments/{shipmentId}/history*")
    Call<List<ShipmentHistoryModel>> getShipmentHistory(@Path("shipmentId") long shipmentId);

    //endregion

    //region Address Controller

    @GET("v1/users/{phoneNumber}/addresses*")
    Call<List<AddressModel>> getAddresses(@Path("phoneNumber") String phoneNumber);

    @POST("v1/users/{phoneNumber}/addresses/{addressId}")
    Call<Void> deleteAddress(@Path("phoneNumber") String phoneNumber, @Path("addressId") String addressId);

    /**
     * Takes the address id as an int, while deleteAddress takes it as a String.
     */
    @GET("v1/users/{phoneNumber}/addresses/{addressId}/inuse*")
    Call<InUseModel> isAddressInUse(@Path("phoneNumber") String phoneNumber, @Path("addressId") int addressId);
    //endregion

    //region PickupController
    @POST("v1/users/{phoneNumber}/pickup*!")
    Call<CreatePickupResponseModel> createPickup(@Path("phoneNumber") String phoneNumber,
                                                 @Body CreatePickupRequestModel request);

    /**
     * Same path template, body and reply type as createPickup; the two differ only in the trailing
     * characters of their path strings.
     */
    @POST("v1/users/{phoneNumber}/pickup*!#")
    Call<CreatePickupResponseModel> createPickupOnline(@Path("phoneNumber") String phoneNumber,
                                                       @Body CreatePickupRequestModel request);
    //endregion

    //region LocalizationAuthController

    @POST("api/Authentication/Login")
    Call<Access> localizationAuthenticationLogin(@Body LocalizationAuthLoginRequest loginRequest);
    //endregion

    //region Place Controller

    @POST("api/Telephone/GetDummyTelephone*")
    Call<BaseApiResponse<String>> getDummyTelephone(@Query("phoneNumber") String phoneNumber);
    //endregion

    //region Scheduling
    @GET("v1/users/{phoneNumber}/scheduling/services*")
    Call<List<ScheduleAvailableServiceEnum>> scheduleAvailableServices(
            @Path("phoneNumber") String phoneNumber);

    /**
     * at is a date passed as free text; the format is up to the caller.
     */
    @GET("v1/users/{phoneNumber}/scheduling/deliveryTimeFrames*")
    Call<List<AvailableDeliveryDate>> getDeliveryTimeFrames(
            @Path("phoneNumber") String phoneNumber, @Query("at") String date);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/scheduling*")
    Call<Void> scheduleShipments(
            @Path("phoneNumber") String phoneNumber, @Body ScheduleRequest scheduleRequest);

    /**
     * Returns the user's last scheduling preferences as one LastPreferencesResponse.
     */
    @GET("v1/users/{phoneNumber}/scheduling/lastPreferences*")
    Call<LastPreferencesResponse> scheduleLastPreferences(
            @Path("phoneNumber") String phoneNumber);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/scheduling/deliveryType*")
    Call<Void> scheduleDeliveryType(
            @Path("phoneNumber") String phoneNumber,
            @Body ScheduleDeliveryTypeRequest scheduleDeliveryTypeRequest);

    //endregion

    //region CollectionPoints

    @GET("v1/users/{phoneNumber}/scheduling/collectionPoints*")
    Call<List<MainOfficeModel>> getCollectionPoints(
            @Path("phoneNumber") String phoneNumber, @Query("services") String services);
    //endregion

    //region additional services

    @POST("v1/users/{phoneNumber}/pickup/availableservices*")
    Call<List<AdditionalServicesResponseModel>> getAdditionalServices(
            @Path("phoneNumber") String phoneNumber,
            @Body AdditionalServicesRequestModel additionalServicesRequestModel);
    //endregion

    //region Serviceable area
    @POST("v1/users/{phoneNumber}/pickup/verifyservicearea*")
    Call<Void> verifyServiceableArea(@Path("phoneNumber") String phoneNumber,
                                     @Body VerifyAreaRequest model);
    //endregion

    // region survey
    @GET("v1/users/{phoneNumber}/surveys*")
    Call<List<SurveyResponseModel>> getSurveys(@Path("phoneNumber") String phoneNumber);

    /**
     * Same path as getSurveys: GET reads the surveys and this POST submits answers.
     */
    @POST("v1/users/{phoneNumber}/surveys*")
    Call<Void> submitSurveys(@Path("phoneNumber") String phoneNumber,
                             @Body SurveyRequestModel surveyRequestModel);

    // region city

    @GET("v1/cities*")
    Call<List<City>> searchCity(@Query("countryCode") String countryCode,
                                @Query("query") String query);

    // region branch

    @GET("v1/offices*")
    Call<List<MainOfficeModel>> getBranchByCity(@Query("city") String city, @Query("country") String countryCode);

    /**
     * Retrofit drops null query values, so getBranchByCity(null, code) sends the same request as
     * this method with that code.
     */
    @GET("v1/offices*")
    Call<List<MainOfficeModel>> getOfficesByCountry(@Query("country") String countryCode);

    /**
     * The int point id is written in decimal as a path segment.
     */
    @GET("v1/users/{phoneNumber}/scheduling/collectionPoints/{pointId}*")
    Call<MainOfficeModel> getCollectionPointsById(@Path("phoneNumber") String phoneNumber,
                                                  @Path("pointId") int id);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/returns/schedule*")
    Call<Void> scheduleReturn(@Path("phoneNumber") String phonenumber, @Body ScheduleReturnRequest model);
    //endregion

    //region lockers

    @GET("v1/lockers*")
    Call<List<MainOfficeModel>> getLockers(@Query("shipmentids") String shipmentids);

//endregion

    // region address book

    @GET("v1/users/{phoneNumber}/pickup/addressbook*!")
    Call<List<AddressBookModel>> getAddressBook(@Path("phoneNumber") String phoneNumber);

    /**
     * Same path as getAddressBook; this POST returns the saved entry, which may differ from the
     * one sent.
     */
    @POST("v1/users/{phoneNumber}/pickup/addressbook*!")
    Call<AddressBookModel> editAddressBook(@Path("phoneNumber") String phoneNumber,
                                           @Body AddressBookModel saveAddressBookModel);

    @POST("v1/users/{phoneNumber}/pickup/addressbook/{GUID}*!")
    Call<Void> deleteAddressBook(@Path("phoneNumber") String phoneNumber,
                                 @Path("GUID") String GUID);

    // region attachment

    @POST("v1/users/{phoneNumber}/pickup/validateAndSave*!")
    Call<ValidateAndSaveResponseModel> validateAndSave(@Path("phoneNumber") String phoneNumber,
                                                       @Body ValidateAndSaveRequestModel request);

    @Multipart
    @POST("v1/users/{phoneNumber}/pickup/attachments*")
    Call<PickupAttachmentResponse> uploadAttachment(@Path("phoneNumber") String phoneNumber,
                                                    @Part MultipartBody.Part file);

    @POST("v1/users/{phoneNumber}/pickup/{guid}/cancel*")
    Call<String> cancelPickup(@Path("phoneNumber") String phoneNumber,
                              @Path("guid") String guid);

    // end region

    // region cir

    @GET("v1/users/{phoneNumber}/returns*")
    Call<List<ReturnShipmentModel>> getCustomerInitReturns(@Path("phoneNumber") String phoneNumber);

    /**
     * Checks only the HTTP status.
     */
    @POST("v1/users/{phoneNumber}/returns/cancel*")
    Call<Void> cancelReturn(@Path("phoneNumber") String phonenumber, @Body CancelReturnRequest model);


    /**
     * A relative path, resolved against the base URL of whichever Retrofit instance creates this
     * interface. X-Android-Package and X-Android-Cert carry the package name and
     * signing-certificate SHA-1, which Google checks when the key is restricted to Android apps.
     */
    @GET("distancematrix/json")
    Call<GoogleMatrixResponse> googleDistanceMatrix(@Query("origins") String origins,
                                                    @Query("destinations") String destinations, @Query("key") String googleMapKey,
                                                    @Header("X-Android-Package") String appPackageName,
                                                    @Header("X-Android-Cert") String appSHA1);


    //endregion

    // region Tips

    @GET("v1/users/{phoneNumber}/tips/predefinedValues*")
    Call<CourierTipsResponse> courierTips(@Path("phoneNumber") String phoneNumber);

    /**
     * Returns a CourierTipsDraftResponse for the posted draft.
     */
    @POST("v1/users/{phoneNumber}/tips/saveDraft*")
    Call<CourierTipsDraftResponse> courierTipSaveDraft(@Path("phoneNumber") String phoneNumber,
                                                       @Body CourierTipDraftRequest model);

    //endregion

}
