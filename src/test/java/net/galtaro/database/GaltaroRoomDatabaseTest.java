/*
 * Builds an in-memory Room database from GaltaroRoomDatabase, fills it with four offices before
 * each test and checks the office DAO's list and LiveData queries. Queries run on the calling
 * thread through a direct executor, so observe only has to idle the main looper to collect a
 * LiveData's value. Each test gets its own database, closed after it.
 */
package net.galtaro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.galtaro.database.dao.IOfficeDaoI;
import net.galtaro.model.BusinessWorkingDays;
import net.galtaro.model.MainOfficeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Runs the hand-kept GaltaroRoomDatabase_Impl / IOfficeDaoI_Impl against an in-memory database, the
 * way OfficeRepository uses the DAO.
 */
@RunWith(RobolectricTestRunner.class)
public class GaltaroRoomDatabaseTest {
    private GaltaroRoomDatabase db;
    private IOfficeDaoI dao;

    @Before
    public void setUp() {
        // allowMainThreadQueries permits the DAO's direct calls from the test thread, and the
        // Runnable::run executor runs LiveData queries inline instead of on a background pool, so
        // nothing has to be waited for.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GaltaroRoomDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        dao = db.getOfficeDao();
        // As OfficeRepository.storeOffices: offices from the server all carry dbID 0.
        dao.deleteAll();
        // Distances 5, 2, 1 and 9 for ids 1 to 4 give the distance order 3, 2, 1, 4 checked below.
        dao.insertAll(new ArrayList<>(Arrays.asList(
                office(1, "Dubai Mall Branch", "AE", "Dubai", 5.0),
                office(2, "Deira Office", "AE", "Dubai", 2.0),
                office(3, "Riyadh Mall", "SA", "Riyadh", 1.0),
                office(4, "Abu Dhabi Mall", "AE", "Abu Dhabi", 9.0))));
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void keepsEveryOfficeAndSortsByDistance() {
        List<MainOfficeModel> list = dao.getOfficesList();
        assertEquals(Arrays.asList(3, 2, 1, 4), ids(list));
        Set<Integer> dbIDs = new HashSet<>();
        for (MainOfficeModel model : list) {
            // Each row must come back with a non-zero dbID although all four went in with 0; four
            // distinct values show that no insert replaced another.
            assertNotEquals(0, model.getDbID());
            dbIDs.add(model.getDbID());
        }
        assertEquals(4, dbIDs.size());
        // Working days survive the round trip, checked on the first row, office 3.
        assertEquals("mon", list.get(0).getBusinessWorkingDays().getMon());
        assertEquals("sun", list.get(0).getBusinessWorkingDays().getSun());
        assertEquals(Arrays.asList(3, 2, 1, 4), ids(observe(dao.getOffices())));

        // As OfficeRepository.sortOfficesByDistance: stored rows (own dbIDs) go back in after deleteAll.
        dao.deleteAll();
        // Index 3 is office 4 (distance 9); at 0.5 it sorts ahead of office 3's 1.0, giving 4, 3,
        // 2, 1.
        list.get(3).setDistance(0.5);
        // These rows keep the dbIDs assigned above, unlike the first insert's zeros.
        dao.insertAll(list);
        assertEquals(Arrays.asList(4, 3, 2, 1), ids(dao.getOfficesList()));
    }

    @Test
    public void filtersByCountryAndSearch() {
        // OfficeRepository.loadOfficesByCountry passes the account's ISO2 code.
        assertEquals(Arrays.asList(2, 1, 4), ids(observe(dao.getOfficesByCountry("AE"))));
        // OfficeRepository.searchOffices passes (query, iso2); the query is matched inside description.
        List<MainOfficeModel> found = observe(dao.getOfficesByCountryAndCity("Mall", "AE"));
        // Compared as sets, so only membership is checked: offices 1 and 4 are the AE rows with
        // Mall in their description, and office 3 has Mall but is SA.
        assertEquals(new HashSet<>(Arrays.asList(1, 4)), new HashSet<>(ids(found)));
        // The only description with Riyadh belongs to an SA office, so the AE filter leaves
        // nothing.
        assertEquals(0, observe(dao.getOfficesByCountryAndCity("Riyadh", "AE")).size());
    }

    private static MainOfficeModel office(int id, String description, String countryCode, String city, double distance) {
        // All offices share coordinates, country name, address, phone and hours; only the distance
        // set below decides their sort order.
        MainOfficeModel model = new MainOfficeModel(id, 25.0, 55.0, description, "Country", countryCode, city,
                "Street", "04 000", "9-18", "Sun-Thu", null,
                new BusinessWorkingDays("mon", "tue", "wed", "thu", "fri", "sat", "sun"));
        model.setDistance(distance);
        return model;
    }

    private static <T> T observe(LiveData<T> liveData) {
        final List<T> values = new ArrayList<>();
        // The observer is never removed; the list collects every value delivered and the last one
        // is returned.
        liveData.observeForever(values::add);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Throws IndexOutOfBoundsException if the LiveData delivered nothing while the looper was
        // idled.
        return values.get(values.size() - 1);
    }

    private static List<Integer> ids(List<MainOfficeModel> offices) {
        List<Integer> ids = new ArrayList<>();
        for (MainOfficeModel model : offices) {
            ids.add(model.getId());
        }
        return ids;
    }
}
