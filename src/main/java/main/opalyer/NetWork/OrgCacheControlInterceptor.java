package main.opalyer.NetWork;

import java.io.IOException;

import main.opalyer.MyApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OrgCacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            // header replaces any existing value with the same name, while addHeader appends
            // another, so ver-name may appear more than once.
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", String.format("max-age=%d", 60))
                    .header("User-Agent", "opalyer " + MyApplication.appInfo.getVersionCode())
                    .addHeader("ver-name", MyApplication.appInfo.getVersionName())
                    .build();
        }catch (InternalError e) {
            e.printStackTrace();
            throw new IOException(e);
        }catch (Throwable e) {
            e.printStackTrace();
            // IOExceptions pass through unchanged; everything else is wrapped so the declared
            // throws clause is kept.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
}
