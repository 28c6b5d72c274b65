/*
 * Collects seventeen dependencies and turns them into one ApiServices. These are fifteen
 * OkHttpClient providers, a Moshi provider and an EnvironmentProvider provider. On each get()
 * every provider is asked once, and the values go positionally to NetworkModule.createApiService
 * through provideServiceClients. Since all fifteen clients share one type, the compiler cannot
 * catch a misordered argument. Correctness rests entirely on keeping the provider order in the
 * constructor, create and get() matched with the parameter order of createApiService. No
 * ApiServices is cached here, so each get() rebuilds it from fresh provider lookups.
 */
package app.di.network;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory that builds ApiServices from fifteen OkHttpClient providers, a Moshi provider and
 * the EnvironmentProvider; every service factory in this package reads from its result.
 */
public final class ServiceClientsFactory implements Factory<ApiServices> {
    /**
     * Fields are listed in name order, not argument order: clientProvider10 to clientProvider15
     * come before clientProvider2. The constructor assigns each one by name, so this listing has
     * no effect on which client goes where.
     */
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<OkHttpClient> clientProvider10;
    private final Provider<OkHttpClient> clientProvider11;
    private final Provider<OkHttpClient> clientProvider12;
    private final Provider<OkHttpClient> clientProvider13;
    private final Provider<OkHttpClient> clientProvider14;
    private final Provider<OkHttpClient> clientProvider15;
    private final Provider<OkHttpClient> clientProvider2;
    private final Provider<OkHttpClient> clientProvider3;
    private final Provider<OkHttpClient> clientProvider4;
    private final Provider<OkHttpClient> clientProvider5;
    private final Provider<OkHttpClient> clientProvider6;
    private final Provider<OkHttpClient> clientProvider7;
    private final Provider<OkHttpClient> clientProvider8;
    private final Provider<OkHttpClient> clientProvider9;
    /**
     * Supplies the EnvironmentProvider that goes last to createApiService, after the Moshi
     * instance.
     */
    private final Provider<EnvironmentProvider> healthSafetyLabelsProvider;
    private final Provider<Moshi> moshiProvider;

    /**
     * Parameters run clientProvider, then clientProvider2 through clientProvider15, then
     * moshiProvider and healthSafetyLabelsProvider. create uses the same order, so the two must
     * change together.
     */
    public ServiceClientsFactory(Provider<OkHttpClient> clientProvider, Provider<OkHttpClient> clientProvider2, Provider<OkHttpClient> clientProvider3, Provider<OkHttpClient> clientProvider4, Provider<OkHttpClient> clientProvider5, Provider<OkHttpClient> clientProvider6, Provider<OkHttpClient> clientProvider7, Provider<OkHttpClient> clientProvider8, Provider<OkHttpClient> clientProvider9, Provider<OkHttpClient> clientProvider10, Provider<OkHttpClient> clientProvider11, Provider<OkHttpClient> clientProvider12, Provider<OkHttpClient> clientProvider13, Provider<OkHttpClient> clientProvider14, Provider<OkHttpClient> clientProvider15, Provider<Moshi> moshiProvider, Provider<EnvironmentProvider> healthSafetyLabelsProvider) {
        this.clientProvider = clientProvider;
        this.clientProvider2 = clientProvider2;
        this.clientProvider3 = clientProvider3;
        this.clientProvider4 = clientProvider4;
        this.clientProvider5 = clientProvider5;
        this.clientProvider6 = clientProvider6;
        this.clientProvider7 = clientProvider7;
        this.clientProvider8 = clientProvider8;
        this.clientProvider9 = clientProvider9;
        this.clientProvider10 = clientProvider10;
        this.clientProvider11 = clientProvider11;
        this.clientProvider12 = clientProvider12;
        this.clientProvider13 = clientProvider13;
        this.clientProvider14 = clientProvider14;
        this.clientProvider15 = clientProvider15;
        this.moshiProvider = moshiProvider;
        this.healthSafetyLabelsProvider = healthSafetyLabelsProvider;
    }

    public static ServiceClientsFactory create(Provider<OkHttpClient> clientProvider, Provider<OkHttpClient> clientProvider2, Provider<OkHttpClient> clientProvider3, Provider<OkHttpClient> clientProvider4, Provider<OkHttpClient> clientProvider5, Provider<OkHttpClient> clientProvider6, Provider<OkHttpClient> clientProvider7, Provider<OkHttpClient> clientProvider8, Provider<OkHttpClient> clientProvider9, Provider<OkHttpClient> clientProvider10, Provider<OkHttpClient> clientProvider11, Provider<OkHttpClient> clientProvider12, Provider<OkHttpClient> clientProvider13, Provider<OkHttpClient> clientProvider14, Provider<OkHttpClient> clientProvider15, Provider<Moshi> moshiProvider, Provider<EnvironmentProvider> healthSafetyLabelsProvider) {
        return new ServiceClientsFactory(clientProvider, clientProvider2, clientProvider3, clientProvider4, clientProvider5, clientProvider6, clientProvider7, clientProvider8, clientProvider9, clientProvider10, clientProvider11, clientProvider12, clientProvider13, clientProvider14, clientProvider15, moshiProvider, healthSafetyLabelsProvider);
    }

    /**
     * Client parameter names are one lower than the provider numbers. For example, clientProvider7
     * feeds client6, the seventh argument, and clientProvider15 feeds client14. The wrapper throws
     * NullPointerException if createApiService returns null.
     */
    public static ApiServices provideServiceClients(OkHttpClient client, OkHttpClient client1, OkHttpClient client2, OkHttpClient client3, OkHttpClient client4, OkHttpClient client5, OkHttpClient client6, OkHttpClient client7, OkHttpClient client8, OkHttpClient client9, OkHttpClient client10, OkHttpClient client11, OkHttpClient client12, OkHttpClient client13, OkHttpClient client14, Moshi moshi, EnvironmentProvider healthSafetyLabels) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createApiService(client, client1, client2, client3, client4, client5, client6, client7, client8, client9, client10, client11, client12, client13, client14, moshi, healthSafetyLabels));
    }

    @Override
    public ApiServices get() {
        // Arguments are evaluated left to right, so the providers are queried in numeric order,
        // then Moshi, then EnvironmentProvider. Any side effects of a provider lookup happen in
        // that sequence.
        return provideServiceClients(this.clientProvider.get(), this.clientProvider2.get(), this.clientProvider3.get(), this.clientProvider4.get(), this.clientProvider5.get(), this.clientProvider6.get(), this.clientProvider7.get(), this.clientProvider8.get(), this.clientProvider9.get(), this.clientProvider10.get(), this.clientProvider11.get(), this.clientProvider12.get(), this.clientProvider13.get(), this.clientProvider14.get(), this.clientProvider15.get(), this.moshiProvider.get(), this.healthSafetyLabelsProvider.get());
    }
}
