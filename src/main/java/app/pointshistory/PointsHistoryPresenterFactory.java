/*
 * Dagger factory that creates a PointsHistoryViewModel from a GetPointsUseCase, a RalveVioHolder
 * and a FirebaseTracker. Each get resolves the three Providers in that order and builds a new view
 * model through newInstance, with no caching here.
 */
package app.pointshistory;

import app.repository2.GetPointsUseCase;
import app.repository2.RalveVioHolder;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PointsHistoryPresenterFactory implements Factory<PointsHistoryViewModel> {
    private final Provider<GetPointsUseCase> getPointsUseCaseProvider;

    private final Provider<RalveVioHolder> ralveVioHolderProvider;

    private final Provider<FirebaseTracker> analyticsProvider;

    /**
     * Stores the Providers unresolved. None is null-checked, so a null Provider fails only when
     * get runs.
     */
    public PointsHistoryPresenterFactory(final Provider<GetPointsUseCase> getPointsUseCaseParam, final Provider<RalveVioHolder> ralveVioHolderParam, final Provider<FirebaseTracker> analyticsParam) {
        this.getPointsUseCaseProvider = getPointsUseCaseParam;
        this.ralveVioHolderProvider = ralveVioHolderParam;
        this.analyticsProvider = analyticsParam;
    }

    @Override
    public PointsHistoryViewModel get() {
        return newInstance(getPointsUseCaseProvider.get(), ralveVioHolderProvider.get(), analyticsProvider.get());
    }

    public static PointsHistoryPresenterFactory create(final Provider<GetPointsUseCase> getPointsUseCaseParam, final Provider<RalveVioHolder> ralveVioHolderParam, final Provider<FirebaseTracker> analyticsParam) {
        return new PointsHistoryPresenterFactory(getPointsUseCaseParam, ralveVioHolderParam, analyticsParam);
    }

    /**
     * Constructs the view model directly from ready instances. The three parameter types differ,
     * so a misordered call would not compile.
     */
    public static PointsHistoryViewModel newInstance(final GetPointsUseCase getPointsUseCaseParam, final RalveVioHolder ralveVioHolderParam, final FirebaseTracker analyticsParam) {
        return new PointsHistoryViewModel(getPointsUseCaseParam, ralveVioHolderParam, analyticsParam);
    }
}
