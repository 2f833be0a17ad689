/*
 * Fetches a Google distance matrix between two coordinates through one lazily created,
 * synchronized singleton, and throttles the requests. Every call returns the same matrixLiveData,
 * to which successful bodies are posted; unsuccessful responses and network errors go to
 * errorLiveData.
 */
package net.galtaro.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.galtaro.client.GoogleDistanceMatrixManager;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.GoogleMatrixResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistanceMatrixRepository {
    private static DistanceMatrixRepository instance;
    /**
     * Starts at 5 so that the very first call goes to the API.
     */
    private int requestCounter =5;

    MutableLiveData matrixLiveData;
    MutableLiveData errorLiveData;

    private DistanceMatrixRepository() {
        matrixLiveData = new MutableLiveData();
        errorLiveData = new MutableLiveData();
    }

    public static synchronized DistanceMatrixRepository getInstance() {
        if(instance==null)
        {
            instance = new DistanceMatrixRepository();
        }
        return instance;
    }

    // Only one call in six reaches the API; the others return the last result.
    public LiveData getDistanceMatrix(Coordinate src, Coordinate dest)
    {
        // Trace: call 1 sees 5, sends and resets the counter to 0; calls 2 to 6 raise it to 5
        // without sending, and call 7 sends again. The coordinates of skipped calls are dropped.
        if(requestCounter==5)
        {
            requestCounter=0;
            GoogleDistanceMatrixManager.getInstance().getDistanceMatrix(src, dest, new Callback<GoogleMatrixResponse>() {
                @Override
                public void onResponse(Call<GoogleMatrixResponse> call, Response<GoogleMatrixResponse> response) {
                    if(response.isSuccessful())
                    {
                        matrixLiveData.postValue(response.body());
                    }else
                    {
                        errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                    }
                }

                @Override
                public void onFailure(Call<GoogleMatrixResponse> call, Throwable t) {
                    errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK,t));
                }
            });
        }else
        {
            requestCounter++;
        }
        return matrixLiveData;
    }
}
