/*
 * An interactor that performs the autosuggest HTTP request synchronously inside run, on the thread
 * BaseInteractor runs it on, and returns the parsed suggestions as its result. HTTP and I/O
 * failures become a BaseInteractorError. A cancellation seen once the response is in is reported
 * as MyInterruptedException.
 */
package net.galtaro.client;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import net.galtaro.executor.BaseInteractor;
import net.galtaro.executor.BaseInteractorError;
import net.galtaro.executor.IExecutor;
import net.galtaro.executor.InteractorCallback;
import net.galtaro.executor.MainThreadExecutor;
import net.galtaro.executor.MyInterruptedException;
import net.galtaro.model.Suggestion;
import net.galtaro.model.W3WSuggestionResponse;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xms.g.maps.model.LatLng;

/**
 * Asks the what3words service for three-word addresses that match the typed words, nearest to
 * the given point first. Runs on the background executor.
 */
public class W3WAutoSuggestRequest extends BaseInteractor<List<Suggestion>> {
    /**
     * One OkHttpClient shared by all instances, so requests reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String query;
    private final LatLng location;

    public W3WAutoSuggestRequest(IExecutor threadExecutor, MainThreadExecutor mainThread,
                                 InteractorCallback<List<Suggestion>> callback, String query, LatLng location) {
        super(threadExecutor, mainThread, callback);
        this.query = query;
        this.location = location;
    }

    @Override
    protected List<Suggestion> run() throws BaseInteractorError, MyInterruptedException {
        // OkHttp percent-encodes the typed text as the input parameter.
        HttpUrl.Builder url = HttpUrl.get(GaltaroApiManager.baseUrl("https://api.what3words.com/v3/") + "autosuggest")
                .newBuilder().addQueryParameter("input", query);
        if (location != null) {
            // focus is "latitude,longitude"; for example 51.5 and -0.12 give "51.5,-0.12". Without
            // a location the request is sent unfocused.
            url.addQueryParameter("focus", location.getLatitude() + "," + location.getLongitude());
        }
        // execute blocks until the response arrives. try-with-resources closes the response on
        // every path, including the throws below.
        try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            // A cancel made while the request was in flight discards the result here.
            if (isCanceled()) {
                throw new MyInterruptedException();
            }
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx status or a missing body fails with the status code, e.g. "autosuggest
                // failed: 401".
                throw new BaseInteractorError("autosuggest failed: " + response.code());
            }
            return new Gson().fromJson(response.body().charStream(), W3WSuggestionResponse.class).suggestions;
        } catch (IOException e) {
            throw new BaseInteractorError(e.getMessage());
        }
    }
}
