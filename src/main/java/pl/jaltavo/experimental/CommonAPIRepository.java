/*
 * A singleton holding the CommonAPIService that Dagger passes in through the constructor, so the
 * whole graph shares one holder.
 */
package pl.jaltavo.experimental;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Repository over the Retrofit common API service.
 */
@Singleton
public class CommonAPIRepository {

    private final CommonAPIService mCommonAPIService;

    @Inject
    public CommonAPIRepository(CommonAPIService commonAPIService) {
        mCommonAPIService = commonAPIService;
    }
}
