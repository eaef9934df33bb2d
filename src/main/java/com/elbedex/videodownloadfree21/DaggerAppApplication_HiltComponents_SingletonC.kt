/*
 * Wires the app's object graph for Hilt. A root singleton component holds cached providers for the
 * preferences helper, the application context, analytics, the event helper, the Room database and
 * the data source. Each narrower component, or its providers, reads from that root by reference.
 * Control flows down through builders: the root hands out retained-activity and service builders,
 * the retained component hands out activity builders, and an activity hands out fragment, view and
 * view-model builders. Each builder checks that its bound instance was set before building.
 * Injection methods copy root singletons into fields of services, fragments and bottom sheets,
 * while view models are built on demand by index-switched providers.
 */
package com.elbedex.videodownloadfree21

import android.app.Activity
import android.app.Service
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.dormevia.downloadvideobrowserfree.database.AppDatabase
import com.dormevia.downloadvideobrowserfree.database.DataBaseSource
import com.dormevia.downloadvideobrowserfree.di.AppModule
import com.dormevia.downloadvideobrowserfree.download.service.DatabaseInService
import com.dormevia.downloadvideobrowserfree.download.service.DownloadService
import com.dormevia.downloadvideobrowserfree.helper.SharedPreferencesHelper
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseEventHelper
import com.dormevia.downloadvideobrowserfree.view.bookmarks.BookmarksViewModel
import com.dormevia.downloadvideobrowserfree.view.bottomsheet.DownloadBottomSheet
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.BrowserTabViewModel
import com.dormevia.downloadvideobrowserfree.view.downloading.DownloadingActivity
import com.dormevia.downloadvideobrowserfree.view.history.HistoryViewModel
import com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressViewModel

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

@DaggerGenerated
class DaggerAppApplication_HiltComponents_SingletonC {
  /**
   * Gathers the modules the root component needs; builder() and build() are the only way this file
   * creates a SingletonCImpl.
   */
  class Builder {
    /**
     * No method here assigns this, so unless a caller sets it directly, build substitutes a fresh
     * AppModule.
     */
    var appModule: AppModule? = null

    var applicationContextModule: ApplicationContextModule? = null

    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      // A null module fails at once here rather than later in build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    fun build(): AppApplication_HiltComponents.SingletonC {
      // Throws an IllegalStateException when applicationContextModule was never supplied, which is
      // why the non-null assertion on the next line cannot fail.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      return SingletonCImpl(appModule ?: AppModule(), applicationContextModule!!)
    }
  }

  companion object {
    /**
     * Lets Java callers reach builder() as a static method on the outer class.
     */
    @JvmStatic
    fun builder(): Builder = Builder()
  }

  /**
   * Root of the graph; each other component in this file is built from, and shares, this one
   * instance.
   */
  class SingletonCImpl(appModule: AppModule, applicationContextModule: ApplicationContextModule) :
      AppApplication_HiltComponents.SingletonC() {
    val singletonCImpl: SingletonCImpl

    val appModule: AppModule

    val applicationContextModule: ApplicationContextModule

    /**
     * Kotlin runs initializers in textual order, so this block must stay above the provider
     * fields; they pass singletonCImpl to their SwitchingProviders and would otherwise capture an
     * unassigned reference.
     */
    init {
      this.singletonCImpl = this
      this.appModule = appModule
      this.applicationContextModule = applicationContextModule
    }

    /**
     * DoubleCheck caches the first get() result and returns that same object afterwards, so each
     * binding below is built at most once per root component.
     */
    val applicationContext: Provider<Context> = DoubleCheck.provider(SwitchingProvider<Context>(singletonCImpl, 1))

    /**
     * Provider ids do not follow declaration order; id 0 builds the helper and reads
     * applicationContext only when get() is called, so field order does not constrain these lazy
     * reads.
     */
    val sharedPreferencesHelper: Provider<SharedPreferencesHelper> =
        DoubleCheck.provider(SwitchingProvider<SharedPreferencesHelper>(singletonCImpl, 0))

    val firebaseAnalytics: Provider<FirebaseAnalytics> =
        DoubleCheck.provider(SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 3))

    /**
     * The first get() here also triggers firebaseAnalytics (id 3), so both are created together on
     * first use.
     */
    val firebaseEventHelper: Provider<FirebaseEventHelper> =
        DoubleCheck.provider(SwitchingProvider<FirebaseEventHelper>(singletonCImpl, 2))

    /**
     * Opens the Room database named BrowserDatabase once; later callers reuse that instance
     * through the DoubleCheck cache.
     */
    val appDatabase: Provider<AppDatabase> = DoubleCheck.provider(SwitchingProvider<AppDatabase>(singletonCImpl, 5))

    /**
     * Getting the data source (id 4) pulls appDatabase (id 5) first, so the first data-access call
     * also pays for building the database.
     */
    val dataBaseSource: Provider<DataBaseSource> =
        DoubleCheck.provider(SwitchingProvider<DataBaseSource>(singletonCImpl, 4))

    /**
     * Returns a new builder on each call; only the root reference is shared.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder? {
      return ActivityRetainedCBuilder(singletonCImpl)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder? {
      return ServiceCBuilder(singletonCImpl)
    }

    /**
     * No flag values are contributed, so the returned set is empty.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean?> {
      return ImmutableSet.of()
    }

    // Builds the singleton binding selected by providerId.
    class SwitchingProvider<T : Any>(
      singletonCImpl: SingletonCImpl,
      providerId: Int,
    ) : Provider<T> {
      val singletonCImpl: SingletonCImpl

      val providerId: Int

      init {
        this.singletonCImpl = singletonCImpl
        this.providerId = providerId
      }

      /**
       * Builds a new object on every call; the caching comes from the DoubleCheck wrapper around
       * each instance. The unchecked casts hold because each id is paired with exactly one type at
       * the fields above, for example id 4 with DataBaseSource.
       */
      override fun `get`(): T {
        when (providerId) {
          0 -> return SharedPreferencesHelper(singletonCImpl.applicationContext.`get`()) as T
          1 -> {
            // Fetches the Application held by the module, then returns its application context as
            // the Context binding.
            val context: Context =
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)
            return context.getApplicationContext() as T
          }
          2 -> return FirebaseEventHelper(singletonCImpl.firebaseAnalytics.`get`()) as T
          // Analytics is obtained through FirebaseAnalytics.getInstance on the application context
          // instead of being constructed.
          3 -> return FirebaseAnalytics.getInstance(
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule
              ).getApplicationContext()) as T
          4 -> return DataBaseSource(singletonCImpl.appDatabase.`get`()) as T
          // Room needs a context, the database class and a file name; build() creates the database
          // object without running any queries yet.
          5 -> return Room.databaseBuilder(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
              AppDatabase::class.java, "BrowserDatabase"
          ).build() as T
          else -> throw AssertionError(providerId)
        }
      }
    }
  }

  /**
   * Service-scoped component that keeps only the root reference, because its single injection
   * needs only singletons.
   */
  class ServiceCImpl(singletonCImpl: SingletonCImpl) : AppApplication_HiltComponents.ServiceC() {
    val singletonCImpl: SingletonCImpl

    init {
      this.singletonCImpl = singletonCImpl
    }

    override fun injectDownloadService(downloadService: DownloadService) {
      // Each injected service gets its own new DatabaseInService, while the context, data source,
      // event helper and preferences helper inside it are the shared singletons.
      downloadService.database = DatabaseInService(singletonCImpl.applicationContext.`get`(),
          singletonCImpl.dataBaseSource.`get`(), singletonCImpl.firebaseEventHelper.`get`(),
          singletonCImpl.sharedPreferencesHelper.`get`())
    }
  }

  /**
   * Outlives individual activity instances; every activity component built from it receives this
   * same retained component.
   */
  class ActivityRetainedCImpl(singletonCImpl: SingletonCImpl) : AppApplication_HiltComponents.ActivityRetainedC() {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl =
        this

    /**
     * Cached, so repeated getActivityRetainedLifecycle calls on one retained component return the
     * same lifecycle object; a new retained component gets its own.
     */
    val activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

    /**
     * The self-reference and lifecycle provider above do not read singletonCImpl, so assigning it
     * after them is harmless.
     */
    init {
      this.singletonCImpl = singletonCImpl
    }

    override fun activityComponentBuilder(): ActivityComponentBuilder? {
      return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle? {
      return activityRetainedLifecycleProvider.`get`()
    }

    /**
     * Serves a single binding, so it needs neither an id nor a root reference.
     */
    class SwitchingProvider<T : Any> : Provider<T> {
      override fun `get`(): T {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() as T
      }
    }
  }

  /**
   * Its four providers are lateinit and are filled in by ViewModelCBuilder.build; reading one
   * before that throws UninitializedPropertyAccessException.
   */
  class ViewModelCImpl : AppApplication_HiltComponents.ViewModelC() {
    lateinit var bookmarksViewModelProvider: Provider<BookmarksViewModel>

    lateinit var browserTabViewModelProvider: Provider<BrowserTabViewModel>

    lateinit var historyViewModelProvider: Provider<HistoryViewModel>

    lateinit var inProgressViewModelProvider: Provider<InProgressViewModel>

    /**
     * Keys are class names as strings; LazyClassKeyMap matches them against Class lookups by name,
     * and the cast to ViewModel providers is unchecked.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
      val map = ImmutableMap.of<String, Provider<*>>(
          "com.dormevia.downloadvideobrowserfree.view.bookmarks.BookmarksViewModel",
          bookmarksViewModelProvider,
          "com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.BrowserTabViewModel",
          browserTabViewModelProvider,
          "com.dormevia.downloadvideobrowserfree.view.history.HistoryViewModel",
          historyViewModelProvider,
          "com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressViewModel",
          inProgressViewModelProvider)
      return LazyClassKeyMap.of(map) as Map<Class<*>, Provider<ViewModel>>
    }

    /**
     * No view model takes assisted arguments, so this map is empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
      return ImmutableMap.of()
    }

    // Builds the view model selected by providerId.
    class SwitchingProvider<T : Any>(
      singletonCImpl: SingletonCImpl,
      providerId: Int,
    ) : Provider<T> {
      val singletonCImpl: SingletonCImpl

      val providerId: Int

      init {
        this.singletonCImpl = singletonCImpl
        this.providerId = providerId
      }

      /**
       * These providers are not cached, so each get() creates a new view model. For example, id 1
       * builds a BrowserTabViewModel from the shared data source and event helper.
       */
      override fun `get`(): T {
        when (providerId) {
          0 -> return BookmarksViewModel(singletonCImpl.dataBaseSource.`get`()) as T
          1 -> return BrowserTabViewModel(singletonCImpl.dataBaseSource.`get`(),
              singletonCImpl.firebaseEventHelper.`get`()) as T
          2 -> return HistoryViewModel(singletonCImpl.dataBaseSource.`get`()) as T
          3 -> return InProgressViewModel(singletonCImpl.firebaseEventHelper.`get`()) as T
          else -> throw AssertionError(providerId)
        }
      }
    }
  }

  /**
   * Activity-scoped component that passes the root and retained components on to the fragment and
   * view-model builders it creates.
   */
  class ActivityCImpl(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
  ) : AppApplication_HiltComponents.ActivityC() {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    val activityCImpl: ActivityCImpl =
        this

    init {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    override fun injectDownloadingActivity(downloadingActivity: DownloadingActivity) {
      // The helper is resolved but not assigned to the activity.
      singletonCImpl.sharedPreferencesHelper.`get`()
    }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder? {
      return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * Lists the same four class names as getHiltViewModelMap; a class missing from either map
     * breaks its view model lookup.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val value = true
      val map = ImmutableMap.of<String, Boolean>(
          "com.dormevia.downloadvideobrowserfree.view.bookmarks.BookmarksViewModel",
          value,
          "com.dormevia.downloadvideobrowserfree.view.browser.viewmodel.BrowserTabViewModel",
          value,
          "com.dormevia.downloadvideobrowserfree.view.history.HistoryViewModel",
          value,
          "com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressViewModel",
          value)
      return LazyClassKeyMap.of(map)
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory? {
      // Rebuilds the key map and a fresh ViewModelCBuilder on every call and pairs them in the
      // internal factory used to create view models.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))
    }

    override fun viewComponentBuilder(): ViewComponentBuilder? {
      // Unlike the other builders, this one gets no root reference, because the view component
      // injects nothing.
      return ViewCBuilder()
    }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder? {
      return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
    }
  }

  class ViewCImpl : AppApplication_HiltComponents.ViewC()

  /**
   * The retained component is passed in but not kept; only the root and the activity component are
   * stored.
   */
  class FragmentCImpl(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    activityCImpl: ActivityCImpl,
  ) : AppApplication_HiltComponents.FragmentC() {
    val singletonCImpl: SingletonCImpl

    val activityCImpl: ActivityCImpl

    init {
      this.singletonCImpl = singletonCImpl
      this.activityCImpl = activityCImpl
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory? {
      // Delegates to the activity, so a fragment's view models use the same keys and builder as
      // its host activity.
      return activityCImpl.getHiltInternalFactoryFactory()
    }

    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder? {
      return ViewWithFragmentCBuilder()
    }

    override fun injectDownloadBottomSheet(downloadBottomSheet: DownloadBottomSheet) {
      // Both fields come from cached root providers, so every bottom sheet shares one preferences
      // helper and one event helper.
      downloadBottomSheet.preferencesHelper = singletonCImpl.sharedPreferencesHelper.`get`()
      downloadBottomSheet.firebaseEventHelper = singletonCImpl.firebaseEventHelper.`get`()
    }

    override fun injectBrowserTabFragment(browserTabFragment: BrowserTabFragment) {
      browserTabFragment.preferencesHelper = singletonCImpl.sharedPreferencesHelper.`get`()
      // The event helper is resolved but not assigned to the fragment.
      singletonCImpl.firebaseEventHelper.`get`()
    }
  }

  class ViewWithFragmentCImpl : AppApplication_HiltComponents.ViewWithFragmentC()

  class ServiceCBuilder(singletonCImpl: SingletonCImpl) : AppApplication_HiltComponents.ServiceC.Builder {
    val singletonCImpl: SingletonCImpl

    var service: Service? = null

    init {
      this.singletonCImpl = singletonCImpl
    }

    /**
     * A null argument fails here with a NullPointerException, so the check in build only catches a
     * build() without any service() call.
     */
    public override fun service(service: Service?): ServiceCBuilder {
      this.service = service!!
      return this
    }

    public override fun build(): ServiceComponent {
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      // The service instance is checked but not passed on; the new component needs only the root.
      return ServiceCImpl(singletonCImpl)
    }
  }

  class ViewModelCBuilder(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
  ) : AppApplication_HiltComponents.ViewModelC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    init {
      this.singletonCImpl = singletonCImpl
    }

    public override fun savedStateHandle(handle: SavedStateHandle?): ViewModelCBuilder {
      this.savedStateHandle = handle!!
      return this
    }

    public override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle?): ViewModelCBuilder {
      this.viewModelLifecycle = viewModelLifecycle!!
      return this
    }

    /**
     * Both bound values must be set first; the view-model component itself does not keep them.
     */
    public override fun build(): ViewModelComponent {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      val impl = ViewModelCImpl()
      // Ids 0 to 3 here must match the branches in ViewModelCImpl.SwitchingProvider.get; a
      // mismatched id either builds the wrong type behind an unchecked cast or reaches the
      // AssertionError branch.
      impl.bookmarksViewModelProvider = ViewModelCImpl.SwitchingProvider<BookmarksViewModel>(singletonCImpl, 0)
      impl.browserTabViewModelProvider = ViewModelCImpl.SwitchingProvider<BrowserTabViewModel>(singletonCImpl, 1)
      impl.historyViewModelProvider = ViewModelCImpl.SwitchingProvider<HistoryViewModel>(singletonCImpl, 2)
      impl.inProgressViewModelProvider = ViewModelCImpl.SwitchingProvider<InProgressViewModel>(singletonCImpl, 3)
      return impl
    }
  }

  class ViewCBuilder : AppApplication_HiltComponents.ViewC.Builder {
    var view: View? = null

    public override fun view(view: View?): ViewCBuilder {
      this.view = view!!
      return this
    }

    /**
     * The view is required but not stored, since ViewCImpl holds no state.
     */
    public override fun build(): ViewComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewCImpl()
    }
  }

  class ViewWithFragmentCBuilder : AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    var view: View? = null

    public override fun view(view: View?): ViewWithFragmentCBuilder {
      this.view = view!!
      return this
    }

    /**
     * Same contract as ViewCBuilder: the view must be set, then an empty component is returned.
     */
    public override fun build(): ViewWithFragmentComponent {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewWithFragmentCImpl()
    }
  }

  class FragmentCBuilder(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    activityCImpl: ActivityCImpl,
  ) : AppApplication_HiltComponents.FragmentC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    val activityCImpl: ActivityCImpl

    var fragment: Fragment? = null

    init {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
      this.activityCImpl = activityCImpl
    }

    public override fun fragment(fragment: Fragment?): FragmentCBuilder {
      this.fragment = fragment!!
      return this
    }

    /**
     * Each fragment gets a new component that points at the same activity and root components.
     */
    public override fun build(): FragmentComponent {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
  }

  class ActivityCBuilder(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
  ) : AppApplication_HiltComponents.ActivityC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    var activity: Activity? = null

    init {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    public override fun activity(activity: Activity?): ActivityCBuilder {
      this.activity = activity!!
      return this
    }

    /**
     * Throws an IllegalStateException unless activity() was called first; the activity itself is
     * not passed to the component.
     */
    public override fun build(): ActivityComponent {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  class ActivityRetainedCBuilder(singletonCImpl: SingletonCImpl) :
      AppApplication_HiltComponents.ActivityRetainedC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
      this.singletonCImpl = singletonCImpl
    }

    public override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder?): ActivityRetainedCBuilder {
      this.savedStateHandleHolder = savedStateHandleHolder!!
      return this
    }

    public override fun build(): ActivityRetainedComponent {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
      // Each build makes a new retained component, and with it a separate cached lifecycle
      // provider.
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }
}
