/*
 * Holds four shared, stateless RxJava mapping functions selected by kind. A Throwable becomes the
 * Failed web socket response, and a Retrofit response becomes a completed or failed Completable
 * depending on success. A response can also be unwrapped through ResponseUtils, and a permission
 * set can be tested for page access.
 */
package app.sync;

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse;
import com.quaranix.messenger.android.io.network.WebSocketService;

import app.repository.ResponseUtils;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Set;

public final class ResponseMapper implements Function<Object, Object> {
    public static final ResponseMapper HAS_PAGE_ACCESS;
    public static final ResponseMapper RESPONSE_TO_COMPLETABLE;
    public static final ResponseMapper RESPONSE_TO_ERROR;
    public static final ResponseMapper THROWABLE_TO_FAILED;
    public final int kind;

    static {
        ResponseMapper responseMapper = new ResponseMapper(0);
        THROWABLE_TO_FAILED = responseMapper;
        ResponseMapper responseMapper2 = new ResponseMapper(1);
        RESPONSE_TO_COMPLETABLE = responseMapper2;
        ResponseMapper responseMapper3 = new ResponseMapper(2);
        RESPONSE_TO_ERROR = responseMapper3;
        ResponseMapper responseMapper4 = new ResponseMapper(3);
        HAS_PAGE_ACCESS = responseMapper4;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                // The error itself is dropped; every throwable maps to the same Failed value.
                return WebSocketResponse.Failed.INSTANCE;
            case 1:
                Response<?> response = (Response<?>) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                if (response.isSuccessful()) {
                    return Completable.complete();
                }
                // A response outside the 2xx range becomes an error Completable built from the
                // response; e.g. a 404 gives a Completable that fails with that error, rather than
                // throwing here.
                return Completable.error(ResponseUtils.toError(response));
            case 2:
                return ResponseUtils.unwrap((Response<?>) obj);
            default:
                Set set = (Set) obj;
                Intrinsics.checkNotNullParameter(set, "it");
                // This is an exact, case-sensitive contains check; a set holding only other
                // strings yields false.
                return Boolean.valueOf(set.contains("ACCESS_PAGES"));
        }
    }

    public ResponseMapper(int i) {
        this.kind = i;
    }
}
