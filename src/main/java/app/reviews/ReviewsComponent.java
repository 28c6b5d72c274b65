package app.reviews;

import reviews.ReviewsFragment;

/** Injects the promotion list screen with its presenter. */
public interface ReviewsComponent {
    void inject(ReviewsFragment target);
}
