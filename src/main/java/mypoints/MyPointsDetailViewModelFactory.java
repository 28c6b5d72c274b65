/*
 * Supplies MyPointsDetailViewModel over whatever PointsModel the provider returns, for example a
 * MyPointsDetailInteractor, and each get creates a new view model.
 */
package mypoints;

import dagger.internal.Factory;
import javax.inject.Provider;
import points.PointsModel;
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.MyPointsDetailViewModel;

public final class MyPointsDetailViewModelFactory implements Factory<MyPointsDetailViewModel> {
  private final Provider<PointsModel> modelProvider;

  public MyPointsDetailViewModelFactory(Provider<PointsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public MyPointsDetailViewModel get() {
    // The model is read from its provider on each call, not once when the factory is built.
    return new MyPointsDetailViewModel(modelProvider.get());
  }

  public static MyPointsDetailViewModelFactory create(Provider<PointsModel> modelProvider) {
    return new MyPointsDetailViewModelFactory(modelProvider);
  }
}
