/*
 * Assigns an AppUpdateManager, a HomeView and a RemoteConfigRepository2 straight into MainActivity
 * fields, one static method per field, with no null checks. MainActivity sits in another package,
 * so those fields must be public for these assignments to compile.
 */
package app.di.main;

import app.cart4.RemoteConfigRepository2;
import app.home2.HomeView;

import com.google.android.play.core.appupdate.AppUpdateManager;

import se.ixvalor.coop.feature.main.MainActivity;

public final class MainActivity_MembersInjector2 {

   public static void injectSettings(MainActivity instance, AppUpdateManager appUpdateManager) {
      instance.appUpdateManager = appUpdateManager;
   }

   public static void injectNavigator(MainActivity instance, HomeView presenter) {
      instance.presenter = presenter;
   }

   public static void injectCache(MainActivity instance, RemoteConfigRepository2 remoteConfigRepository) {
      instance.remoteConfigRepository = remoteConfigRepository;
   }
}
