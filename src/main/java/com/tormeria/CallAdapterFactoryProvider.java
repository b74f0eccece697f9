/*
 * Registered with Retrofit, get reads the type argument of a Single2 return type.
 * Single2<Response<Foo>> goes to ResponseCallAdapter, which emits the Response whatever its
 * status, and Single2<Foo> goes to SingleCallAdapter, which emits only a present body.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return {@link Single2}: the call runs when the Single2 is subscribed, on the
 * subscriber's thread, and is cancelled when the subscription is disposed. A non-2xx status ends in
 * {@link HttpStatusException}, unless the method asks for the whole {@link Response}.
 */
public final class CallAdapterFactoryProvider extends CallAdapter.Factory {

    public static CallAdapterFactoryProvider create() {
        return new CallAdapterFactoryProvider();
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next factory for any other return type.
        if (getRawType(returnType) != Single2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // Thrown for a raw Single2 with no type argument.
            throw new IllegalStateException("Single2 return type must be parameterized as Single2<Foo>");
        }
        // The upper bound makes Single2<? extends Foo> read as Foo.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) == Response.class) {
            if (!(responseType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            // The Foo inside Response<Foo> is the type the converter must parse.
            return new ResponseCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) responseType));
        }
        return new SingleCallAdapter<>(responseType);
    }

    static final class SingleCallAdapter<R> implements CallAdapter<R, Single2<R>> {
        final Type responseType;

        SingleCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Single2<R> adapt(Call<R> call) {
            return Single2.create(emitter -> {
                // A Retrofit Call can be executed only once, so each subscription clones it;
                // without the clone a second subscription to the same Single2 would fail.
                Call<R> c = call.clone();
                // Set before execute so that disposing during the blocking request cancels it.
                emitter.setCancellable(c::cancel);
                Response<R> response = c.execute();
                // Nothing is emitted once the subscriber has disposed.
                if (emitter.isDisposed()) {
                    return;
                }
                // A 2xx with no body, e.g. 204, also ends in HttpStatusException, since no value
                // can be emitted for it.
                if (response.isSuccessful() && response.body() != null) {
                    emitter.onSuccess(response.body());
                } else {
                    emitter.onError(new HttpStatusException(response));
                }
            });
        }
    }

    static final class ResponseCallAdapter<R> implements CallAdapter<R, Single2<Response<R>>> {
        final Type responseType;

        ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Single2<Response<R>> adapt(Call<R> call) {
            return Single2.create(emitter -> {
                Call<R> c = call.clone();
                emitter.setCancellable(c::cancel);
                Response<R> response = c.execute();
                if (!emitter.isDisposed()) {
                    // Error statuses arrive as values here, so callers must check
                    // response.isSuccessful themselves.
                    emitter.onSuccess(response);
                }
            });
        }
    }
}
