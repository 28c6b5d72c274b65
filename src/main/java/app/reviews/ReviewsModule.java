package app.reviews;

import app.cart4.ConsentManagerRepository;
import app.cart4.RemoteConfigRepository2;

/**
 * The reviews component's module: whether the promotion products are personalised, which needs
 * both the remote flag and the member's ads consent (as the filter screen's flag does).
 */
public class ReviewsModule {
    public boolean isFlagEnabled(RemoteConfigRepository2 remoteConfigRepository,
            ConsentManagerRepository consentManagerRepository) {
        return remoteConfigRepository.isPersonalizeCampaigns()
                && consentManagerRepository.hasAdsConsent();
    }
}
