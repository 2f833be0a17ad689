// Stand-in for the app's backend: sending a shipment (the address book, add-on services, payment options, invoice attachments, cash and online pickups, validate-and-save before the payment portal).
package server;

import static server.BackendServer.APP;
import static server.BackendServer.route;
import static server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer.ApiError;
import server.BackendServer.Auth;

/**
 * Seed keys: "addressBook" (phone → AddressBookModel records), "pickupServices" (the add-on services with the routes,
 * domestic or international, they are offered on; the rate table prices them), "pickups" (checked pickups, Pending
 * until booked; "_phone" the shipper, "_orderId", "_request" the CreatePickupRequestModel, "_paymentSession" the
 * portal's session that paid it) and "attachments" (uploaded invoices, "_phone" the uploader). A booked pickup adds
 * one shipment per PickupShipment to "shipments", sent by the shipper to the consignee.
 */
final class Pickups {
    static final Set<String> INVOICE_TYPES = Set.of("application/pdf", "image/jpeg", "image/png", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    static final int MAX_INVOICE_BYTES = 5 * 1024 * 1024;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private Pickups() {
    }

    static void routes(State s) {
        String user = APP + "v1/users/{phone}/pickup";
        route("GET", user + "/addressbook", Auth.USER, c -> book(s, c.path("phone")));
        // Adds an entry (no guid) or replaces the one of its guid; the saved entry comes back.
        route("POST", user + "/addressbook", Auth.USER, c -> {
            JsonObject entry = c.body(JsonObject.class);
            place(entry.getAsJsonObject("address"), "consignee");
            contact(entry.getAsJsonObject("contact"));
            if (str(entry, "guid") == null || str(entry, "guid").isEmpty()) {
                entry.addProperty("guid", UUID.randomUUID().toString());
                book(s, c.path("phone")).add(entry);
            } else {
                JsonArray book = book(s, c.path("phone"));
                book.set(book.asList().indexOf(entry(s, c.path("phone"), str(entry, "guid"))), entry);
            }
            return entry;
        });
        route("POST", user + "/addressbook/{guid}", Auth.USER, c -> {
            book(s, c.path("phone")).remove(entry(s, c.path("phone"), c.path("guid")));
            return null;
        });
        // The add-on services offered on the route: domestic when both countries are the same.
        route("POST", user + "/availableservices", Auth.USER, c -> {
            JsonObject route = c.body(JsonObject.class);
            if (str(route, "originCountryCode") == null || str(route, "destinationCountryCode") == null) {
                throw new ApiError(400, "Please choose where the shipment goes from and to");
            }
            JsonArray offered = new JsonArray();
            for (JsonObject service : s.objects("pickupServices")) {
                if (service.getAsJsonArray("routes").asList().stream().anyMatch(r -> r.getAsString().equals(kind(route)))) {
                    offered.add(State.view(service));
                }
            }
            return offered;
        });
        // Online (1) where the user's country takes cards ("paymentOptions"), cash (2) everywhere.
        route("GET", user + "/availablePaymentOptions", Auth.USER, c -> {
            JsonArray options = new JsonArray();
            if (s.seed.getAsJsonObject("paymentOptions").has(str(c.user().getAsJsonObject("profile"), "countryCode"))) {
                options.add("1");
            }
            options.add("2");
            return options;
        });
        // paymentType "Cash": booked now, paid to the courier; "Online": paid now with a card (payment token needed).
        route("POST", user, Auth.USER, c -> {
            JsonObject request = c.body(JsonObject.class);
            boolean online = "Online".equals(str(request, "paymentType"));
            if (online) {
                if (!c.path("phone").equals(s.owner("payment", c.headers().getFirst("AMX-PaymentToken")))) {
                    throw new ApiError(403, "Please sign in for payments again");
                }
                JsonObject saved = request.getAsJsonObject("SavedCreditCard"), card = request.getAsJsonObject("NewCreditCard");
                JsonElement cards = s.seed.getAsJsonObject("cards").get(c.path("phone"));
                boolean known = saved != null && cards != null && cards.getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject)
                        .anyMatch(k -> str(k, "last4Digits").equals(str(saved, "last4Digits")) && str(k, "expiryDate").equals(str(saved, "expiryDate")));
                // No payment is taken here for an online pickup. A saved card passes when its last
                // four digits and expiry match one of the user's cards. A new card only needs 13
                // to 19 digits. The paymentReference is then built locally from the order id.
                if (!known && (card == null || !String.valueOf(str(card, "cardNumber")).matches("\\d{13,19}"))) {
                    throw new ApiError(400, "Please choose the card to pay with");
                }
            } else if (!"Cash".equals(str(request, "paymentType"))) {
                throw new ApiError(400, "Unknown payment type " + str(request, "paymentType"));
            }
            JsonObject pickup = validate(s, c.path("phone"), request);
            if (online) {
                pickup.addProperty("paymentReference", "PAY-" + pickup.get("_orderId").getAsInt());
            }
            return book(s, pickup, request);
        });
        // Checks the pickup and keeps it until its payment (type Outbound, outboundOrderId) is made; refusals are answers.
        route("POST", user + "/validateAndSave", Auth.USER, c -> {
            JsonObject answer = new JsonObject();
            try {
                JsonObject pickup = validate(s, c.path("phone"), c.body(JsonObject.class));
                answer.addProperty("successful", true);
                answer.add("outboundOrderId", pickup.get("_orderId"));
            } catch (ApiError e) {
                answer.addProperty("successful", false);
                answer.addProperty("errorMessage", e.getMessage());
            }
            return answer;
        });
        // A multipart "file" part: a PDF, image or Word invoice of at most 5 MB.
        route("POST", user + "/attachments", Auth.USER, c -> {
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\\r\\nContent-Type: ([^\\r]*)\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n(.*)\\r\\n--"
                    + Pattern.quote(String.valueOf(c.headers().getFirst("Content-Type")).replaceFirst(".*boundary=", "")), Pattern.DOTALL).matcher(c.body());
            if (!m.find() || m.group(3).isEmpty()) {
                throw new ApiError(400, "Please attach the invoice");
            }
            if (!INVOICE_TYPES.contains(m.group(2).toLowerCase(Locale.ROOT))) {
                throw new ApiError(415, "Please attach the invoice as a PDF, an image or a Word document");
            }
            if (m.group(3).length() > MAX_INVOICE_BYTES) {
                throw new ApiError(413, "The invoice may not be larger than 5 MB");
            }
            JsonObject file = new JsonObject();
            file.addProperty("fileName", m.group(1));
            file.addProperty("reference", UUID.randomUUID().toString());
            file.addProperty("_phone", c.path("phone"));
            file.addProperty("_contentType", m.group(2));
            file.addProperty("_size", m.group(3).length());
            // Only the file name, content type, size and a new random reference are kept. The
            // invoice's content is dropped, so nothing here can hand the file back. validate only
            // checks that the reference belongs to the same phone.
            s.seed.getAsJsonArray("attachments").add(file);
            return State.view(file);
        });
    }

    /** The user's address book, live (made empty the first time). */
    static JsonArray book(State s, String phone) {
        return s.per("addressBook", phone, JsonArray::new);
    }

    static JsonObject entry(State s, String phone, String guid) {
        return book(s, phone).asList().stream().map(JsonElement::getAsJsonObject).filter(e -> guid.equals(str(e, "guid"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "This entry is not in your address book"));
    }

    static String kind(JsonObject route) {
        return String.valueOf(str(route, "originCountryCode")).equalsIgnoreCase(str(route, "destinationCountryCode")) ? "domestic" : "international";
    }

    /** An address with country, city and street, else 400 (whether the courier serves it is Rates' check). */
    static void place(JsonObject address, String side) {
        if (address == null || str(address, "countryCode") == null || str(address, "city") == null || str(address, "street") == null || str(address, "street").isBlank()) {
            throw new ApiError(400, "Please enter the " + side + "'s country, city and street");
        }
    }

    static void contact(JsonObject contact) {
        if (contact == null || str(contact, "fullName") == null || str(contact, "fullName").isBlank() || str(contact, "phoneNumber") == null
                || str(contact, "phoneNumber").replaceAll("[^0-9]", "").length() < 7) {
            throw new ApiError(400, "Please enter the consignee's name and phone number");
        }
    }

    /**
     * Checks a CreatePickupRequestModel (or ValidateAndSaveRequestModel) and records it as a pending pickup with its own
     * order id and the price of each shipment from the rate table (the product must be one the route and weight take;
     * services must be offered on the route; cash on delivery needs its amount; a parcel from India to another country
     * needs its invoice, an attached one being the user's). Returns the pickup record, live.
     */
    static JsonObject validate(State s, String phone, JsonObject request) {
        JsonObject shipper = request.getAsJsonObject("shipper");
        place(shipper == null ? null : shipper.getAsJsonObject("Address"), "shipper");
        JsonObject from = shipper.getAsJsonObject("Address");
        Rates.verify(s, area(from, true));
        LocalDateTime ready, latest;
        try {
            ready = LocalDateTime.parse(String.valueOf(str(request, "readyTime")), TIME);
            latest = LocalDateTime.parse(String.valueOf(str(request, "lastPickupTime")), TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Please choose the day and time of the pickup");
        }
        if (ready.toLocalDate().isBefore(LocalDate.now(Returns.zone(s, str(from, "countryCode")))) || !ready.isBefore(latest)) {
            throw new ApiError(422, "The pickup must be on a day from today on and ready before its latest time");
        }
        JsonArray shipments = request.getAsJsonArray("shipments");
        if (shipments == null || shipments.isEmpty()) {
            throw new ApiError(400, "No shipment was given");
        }
        JsonArray prices = new JsonArray();
        for (JsonElement e : shipments) {
            JsonObject shipment = e.getAsJsonObject(), consignee = shipment.getAsJsonObject("consignee"), details = shipment.getAsJsonObject("details");
            place(consignee == null ? null : consignee.getAsJsonObject("Address"), "consignee");
            contact(consignee.getAsJsonObject("Contact"));
            JsonObject to = consignee.getAsJsonObject("Address");
            Rates.verify(s, area(to, false));
            JsonObject route = new JsonObject();
            route.addProperty("originCountryCode", str(from, "countryCode"));
            route.addProperty("destinationCountryCode", str(to, "countryCode"));
            JsonObject weight = details == null ? null : details.getAsJsonObject("totalActualWeight");
            if (weight == null) {
                throw new ApiError(400, "Please enter the weight");
            }
            JsonObject product = s.seed.getAsJsonObject("rateTable").getAsJsonArray("products").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(p -> p.get("code").getAsString().equals(str(shipment, "productType"))).findFirst()
                    .orElseThrow(() -> new ApiError(400, "Unknown product " + str(shipment, "productType")));
            JsonArray services = details.has("services") ? details.getAsJsonArray("services") : new JsonArray();
            for (JsonElement code : services) {
                if (s.objects("pickupServices").stream().noneMatch(o -> str(o, "code").equals(code.getAsString())
                        && o.getAsJsonArray("routes").toString().contains(kind(route)))) {
                    throw new ApiError(400, "The service " + code.getAsString() + " is not offered on this route");
                }
            }
            JsonObject cod = details.getAsJsonObject("CODValueAmount");
            if (services.toString().contains("\"CODS\"") && (cod == null || !cod.has("value") || cod.get("value").getAsDouble() <= 0 || str(cod, "currencyCode") == null)) {
                throw new ApiError(400, "Please enter the amount to collect on delivery");
            }
            if ("IN".equalsIgnoreCase(str(from, "countryCode")) && kind(route).equals("international") && str(product, "category").equals("Parcel")) {
                JsonObject invoice = shipment.getAsJsonObject("AdditionalProperties");
                if (invoice == null || str(invoice, "InvoiceNumber") == null || str(invoice, "InvoiceDate") == null || str(invoice, "ShipperTaxId") == null) {
                    throw new ApiError(400, "A parcel from India to another country needs its invoice details");
                }
                String file = str(invoice, "InvoiceFileReference");
                if (file != null && s.objects("attachments").stream().noneMatch(a -> file.equals(str(a, "reference")) && phone.equals(str(a, "_phone")))) {
                    throw new ApiError(400, "The attached invoice was not found");
                }
            }
            route.addProperty("productCategory", str(product, "category"));
            route.add("totalWeight", weight.get("value"));
            route.add("weightUnit", weight.get("unit"));
            route.add("services", services);
            JsonObject price = Rates.rates(s, route).asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(r -> str(product, "code").equals(str(r.getAsJsonObject("productType"), "code"))).findFirst()
                    .orElseThrow(() -> new ApiError(400, "The product " + str(product, "name") + " does not take this shipment")).getAsJsonObject("rate");
            prices.add(price);
        }
        JsonObject pickup = new JsonObject();
        pickup.addProperty("_phone", phone);
        pickup.addProperty("_orderId", 70001 + s.objects("pickups").size());
        pickup.addProperty("status", "Pending");
        pickup.add("prices", prices);
        pickup.add("_request", request);
        s.seed.getAsJsonArray("pickups").add(pickup);
        return pickup;
    }

    static JsonObject area(JsonObject address, boolean origin) {
        JsonObject area = new JsonObject();
        area.add("CountryCode", address.get("countryCode"));
        area.add("City", address.get("city"));
        area.addProperty("IsOrigin", origin);
        return area;
    }

    /** The caller's pickup of this order that waits for its payment (validateAndSave), live. */
    static JsonObject pending(State s, String phone, String orderId) {
        return s.objects("pickups").stream().filter(p -> String.valueOf(p.get("_orderId")).equals(orderId) && phone.equals(str(p, "_phone"))
                && "Pending".equals(str(p, "status"))).findFirst().orElseThrow(() -> new ApiError(404, "No pickup of yours waits for the payment of order " + orderId));
    }

    /** The payment portal's settling of a paid Outbound session: its pending pickup is booked; its CreatePickupResponseModel. */
    static JsonObject paid(State s, int orderId, String session) {
        JsonObject pickup = s.objects("pickups").stream().filter(p -> p.get("_orderId").getAsInt() == orderId && "Pending".equals(str(p, "status")))
                .findFirst().orElseThrow(() -> new ApiError(409, "The pickup of order " + orderId + " is not waiting for its payment"));
        pickup.addProperty("_paymentSession", session);
        return book(s, pickup, pickup.getAsJsonObject("_request"));
    }

    /**
     * Books a checked pickup: a reference, one shipment per PickupShipment (pickup submitted, status 21) that the shipper
     * sends and the consignee receives, and the consignees the shipper asked to keep added to the address book.
     */
    static JsonObject book(State s, JsonObject pickup, JsonObject request) {
        String phone = str(pickup, "_phone");
        JsonObject user = s.user(phone).getAsJsonObject("profile"), from = request.getAsJsonObject("shipper").getAsJsonObject("Address");
        pickup.addProperty("status", "Booked");
        pickup.addProperty("pickupReference", String.valueOf(pickup.get("_orderId").getAsInt()));
        pickup.addProperty("collectionGuid", UUID.randomUUID().toString());
        pickup.addProperty("readyTime", str(request, "readyTime"));
        pickup.addProperty("lastPickupTime", str(request, "lastPickupTime"));
        JsonArray numbers = new JsonArray();
        long next = s.objects("shipments").stream().mapToLong(x -> x.get("id").getAsLong()).max().orElse(0) + 1;
        for (JsonElement e : request.getAsJsonArray("shipments")) {
            JsonObject sent = e.getAsJsonObject(), to = sent.getAsJsonObject("consignee").getAsJsonObject("Address");
            JsonObject contact = sent.getAsJsonObject("consignee").getAsJsonObject("Contact"), weight = sent.getAsJsonObject("details").getAsJsonObject("totalActualWeight");
            String number = String.valueOf(44070000000L + next);
            JsonObject shipment = new JsonObject();
            shipment.addProperty("_shipper", phone);
            shipment.addProperty("_consignee", str(contact, "phoneNumber").replaceAll("[^+0-9]", "").replaceFirst("^00", "+"));
            shipment.addProperty("id", next++);
            shipment.addProperty("shipmentNumber", number);
            shipment.addProperty("shipmentDescription", str(sent.getAsJsonObject("details"), "GoodsDescription"));
            shipment.addProperty("supplier", "");
            shipment.addProperty("shipperName", str(user, "firstName") + " " + str(user, "lastName"));
            shipment.addProperty("productGroup", str(from, "countryCode").equalsIgnoreCase(str(to, "countryCode")) ? "DOM" : "EXP");
            shipment.addProperty("destinationCityEn", str(to, "city"));
            shipment.add("weight", weight.get("value"));
            shipment.add("weightUnit", weight.get("unit"));
            shipment.addProperty("trackingProgress", 0.0);
            JsonObject pickupDetails = new JsonObject();
            pickupDetails.addProperty("collectionGuid", str(pickup, "collectionGuid"));
            pickupDetails.addProperty("collectionStatus", 21);
            shipment.add("galtaroNowDetails", pickupDetails);
            JsonObject last = new JsonObject();
            last.addProperty("status", 21);
            last.addProperty("statusDescription", "Pickup submitted");
            last.addProperty("description", "A courier will collect it on " + str(request, "readyTime").replace(" ", " from ") + " to " + str(request, "lastPickupTime").substring(11));
            shipment.add("lastUpdateInfo", last);
            s.seed.getAsJsonArray("shipments").add(shipment);
            numbers.add(number);
            if (sent.has("SaveConsigneeInAddressBook") && sent.get("SaveConsigneeInAddressBook").getAsBoolean()
                    && !book(s, phone).toString().contains("\"" + str(contact, "phoneNumber") + "\"")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("guid", UUID.randomUUID().toString());
                entry.add("address", to);
                entry.add("contact", contact);
                book(s, phone).add(entry);
            }
        }
        pickup.add("shipmentNumbers", numbers);
        JsonObject answer = new JsonObject();
        answer.add("shipmentNumbers", numbers);
        answer.add("pickupReference", pickup.get("pickupReference"));
        answer.add("paymentReference", pickup.get("paymentReference"));
        return answer;
    }
}
