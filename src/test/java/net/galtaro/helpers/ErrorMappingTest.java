/*
 * Checks how NetworkHelper turns failures into user-facing text. Each exception type and each
 * ErrorCode maps to its own string resource, and ErrorCode.NONE passes through the message set on
 * it. A third argument whose message names CertPathValidatorException forces the
 * connection-problem string.
 */
package net.galtaro.helpers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import net.galtaro.R;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.InvalidLoginException;
import net.galtaro.client.authorized.InvalidRefreshTokenException;
import net.galtaro.model.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorMappingTest {
    /**
     * Expected strings are read from the same context that is handed to NetworkHelper, so both
     * sides resolve against one resource set.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void exceptionsMapToTheirMessages() {
        assertEquals(context.getString(R.string.server_error), NetworkHelper.getErrorMessage(new ServerException(), context, null));
        assertEquals(context.getString(R.string.login_expired), NetworkHelper.getErrorMessage(new InvalidRefreshTokenException(), context, null));
        assertEquals(context.getString(R.string.invalid_login), NetworkHelper.getErrorMessage(new InvalidLoginException(), context, null));
        assertEquals(context.getString(R.string.problem_connecting), NetworkHelper.getErrorMessage(new IOException(), context, null));
        // A certificate failure in the cause wins over the exception's own type.
        assertEquals(context.getString(R.string.problem_connecting),
                NetworkHelper.getErrorMessage(new ServerException(), context, new Exception("java.security.cert.CertPathValidatorException: x")));
    }

    @Test
    public void errorCodesMapToTheirMessages() {
        assertEquals(context.getString(R.string.invalid_otp_code), NetworkHelper.getErrorMessageForCode(ErrorCode.WRONG_CODE, context, null));
        assertEquals(context.getString(R.string.max_retries_per_day), NetworkHelper.getErrorMessageForCode(ErrorCode.MAX_NO_OF_RETRIES_PER_DAY, context, null));
        // NONE is an enum constant, so the message set here stays on it for any later use in the
        // same JVM. The expected result is that message rather than a resource string.
        ErrorCode.NONE.setMessage("from the server");
        assertEquals("from the server", NetworkHelper.getErrorMessageForCode(ErrorCode.NONE, context, null));
        // Even for the NETWORK code, the expected text is problem_connecting when the third
        // argument's message names CertPathValidatorException.
        assertEquals(context.getString(R.string.problem_connecting), NetworkHelper.getErrorMessageForCode(ErrorCode.NETWORK, context, new Exception("CertPathValidatorException")));
    }
}
