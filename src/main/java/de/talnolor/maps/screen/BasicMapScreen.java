/*
 * Hosts a configurable map screen. A MapConfiguration loaded by key decides which menu actions,
 * managers, layout and camera limits are set up, and a MapComponent draws the map objects built
 * from journeys, places, locations and marker lists. The constructor runs initMap, which creates
 * the map component and the selection, overlay, layer, location, hint and refresh managers.
 * onCreateView then inflates the layout once, puts optional header, footer and content views in
 * place of view stubs, and shows either the map fragment or a list screen through ViewSwitcher.
 * MapEventHandler receives map events, keeps the camera inside the configured area, updates
 * selection and flyouts, and forwards each event to the registered MapEventListeners. Padding and
 * preview mode set before the view exists are kept in fields and applied in onCreateView.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.app.AppSettings;
import de.talnolor.app.TalnolorContext;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Location;
import de.talnolor.data.LocationReference;
import de.talnolor.data.Place;
import de.talnolor.data.RoutableLocation;
import de.talnolor.data.ZoomItem;
import de.talnolor.data.items.MapListItem;
import de.talnolor.framework.Screen;
import de.talnolor.framework.ScreenAction;
import de.talnolor.maps.IconStyle;
import de.talnolor.maps.MapComponentFactory;
import de.talnolor.maps.MapListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MapObjectListener;
import de.talnolor.maps.MapSessionListener;
import de.talnolor.maps.MapShape;
import de.talnolor.maps.component.CameraParameters;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.data.CoordinateMapObject;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapDataModel;
import de.talnolor.maps.data.MapObject;
import de.talnolor.maps.data.MapObjectFactory;
import de.talnolor.maps.data.MapRegistry;
import de.talnolor.maps.data.MapSettingsEntry;
import de.talnolor.maps.data.MapSettingsModel;
import de.talnolor.maps.data.PlaceMapObject;
import de.talnolor.maps.events.CameraChangedEvent;
import de.talnolor.maps.events.LifecycleEvent;
import de.talnolor.maps.events.LocationSelectedEvent;
import de.talnolor.maps.events.MapClickEvent;
import de.talnolor.maps.events.MapGestureEvent;
import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.maps.floorchooser.FloorChooserViewModel;
import de.talnolor.maps.flyout.Flyout;
import de.talnolor.maps.flyout.LegacyLocationFlyout;
import de.talnolor.maps.flyout.LocationFlyout;
import de.talnolor.maps.layer.MapLayer;
import de.talnolor.maps.listener.MapEventListener;
import de.talnolor.maps.listener.MapLifecycleListener;
import de.talnolor.maps.manager.FlyoutManager;
import de.talnolor.maps.manager.HintManager;
import de.talnolor.maps.manager.IndoorMapLevelManager;
import de.talnolor.maps.manager.LayerManager;
import de.talnolor.maps.manager.MapLocationManager;
import de.talnolor.maps.manager.MapRefresher;
import de.talnolor.maps.manager.OverlayManager;
import de.talnolor.maps.manager.SelectionManager;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.maps.view.DefaultMapContentDialog;
import de.talnolor.maps.view.DefaultMapContentToggle;
import de.talnolor.maps.view.LiveMapButton;
import de.talnolor.maps.view.MobilityMapShortcutView;
import de.talnolor.positioning.Position;
import de.talnolor.positioning.PositionService;
import de.talnolor.positioning.geo.PositionCallback;
import de.talnolor.positioning.geo.ReverseGeocoder;
import de.talnolor.positioning.request.LocationResultListener;
import de.talnolor.search.result.LocationResultCallback;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.ViewPaddingHelper;
import de.talnolor.ui.search.LocationSearchScreen;
import de.talnolor.utils.ListenerList;
import de.talnolor.utils.MapUtils;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Complex map based screen, which provides all services.
 */
public class BasicMapScreen extends Screen {

    /**
     * A non-zero layout resource makes onCreateView inflate the matching stub with it, and that
     * takes precedence over a header, footer or content view passed to the constructor; 0 means no
     * resource.
     */
    private int headerLayoutRes = 0;
    private int footerLayoutRes = 0;
    private int contentLayoutRes = 0;
    /**
     * Last requested map padding per side, kept so setMapPaddingTop can change only the top and
     * onCreateView can apply values that were requested before the view existed.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * When false, setMapPadding returns at once and neither stores nor applies the values.
     */
    private boolean paddingEnabled = true;
    /**
     * Starts from the app setting; onResume applies it to the map component again as the inverted
     * lock flag, so a value set while the screen was paused still takes effect.
     */
    private boolean interactionEnabled = AppSettings.getInstance().isMapInteractionEnabled();
    /**
     * Remembered so onCreateView can apply preview mode again to views created after
     * enablePreviewMode was called.
     */
    private boolean previewModeEnabled = false;
    /**
     * Set by setMapPadding when contentView is still null; onCreateView applies the stored padding
     * and then clears the flag.
     */
    private boolean pendingPadding = false;

    /**
     * Can be null when the configured map content type matches neither known value, so every use
     * below checks for null first.
     */
    public BasicMapContent mapContent;
    private BasicMapHeaderView headerView;
    private BasicMapFooterView footerView;

    /**
     * Looked up in onCreateView, so it is null before the view exists and when the layout has no
     * such view; the preview setters check for that.
     */
    private @Nullable View previewClickReceiver;
    private @Nullable View.OnClickListener previewClickListener;
    private String previewDescription;
    /**
     * Created lazily by ViewSwitcher.showList and set back to null by showMap; onDestroyView
     * removes it instead of the map fragment while system mode is active.
     */
    @Nullable
    MapListScreen listScreen;

    /**
     * Stays null for the "preview" configuration and until onCreateView runs, so flyout methods
     * check for null first.
     */
    protected FlyoutManager flyoutManager;
    protected SelectionManager selectionManager;

    protected MapComponent mapView;

    /**
     * Selection callback and anchor are stored so that flyouts handed over later through
     * setFlyoutState get the same values as the current flyout manager.
     */
    protected LocationResultCallback selectionCallback;
    protected int anchorX;
    protected int anchorY;

    /**
     * When true, every constructor loads the "mobilitymap_ui_test" configuration, whatever key the
     * caller passed.
     */
    @VisibleForTesting
    public static boolean uiTestMode = false;

    private MapLocationManager locationManager;
    private OverlayManager overlayManager;
    private LayerManager layerManager;
    private ViewSwitcher viewSwitcher;
    private HintManager hintManager;
    private MapRefresher mapRefresher;

    /**
     * Two separate registries: lifecycle listeners get LifecycleEvents through notifyLifecycle,
     * and event listeners get the map events that MapEventHandler forwards.
     */
    private ListenerList<MapLifecycleListener> mapViewListeners;
    private ListenerList<MapEventListener> mapEventListeners;

    /**
     * The config for this map.
     */
    private MapConfiguration mapConfig;

    /**
     * Target of handleBack once no flyout is open or expanded.
     */
    private Screen returnScreen;
    /**
     * Inflated on the first onCreateView and reused afterwards; it is detached from its old parent
     * both in onDestroyView and when reused.
     */
    private ViewGroup contentView;
    private ViewGroup loadingIndicator;
    private RelativeLayout additionalContent;

    private MapSessionListener sessionListener;

    private FloorChooserView floorChooser;
    private FloorChooserViewModel floorChooserViewModel;
    private IndoorMapLevelManager indoorLevelManager;

    private MobilityMapShortcutView shortcutView;

    /**
     * Holds the last value given to showLegacyItem, including null, and is handed to
     * LegacyLocationFlyout when the map component has no location flyout support.
     */
    @Deprecated
    ZoomItem legacyItem;

    private MapDataModel mapDataModel;

    /**
     * Settings entries without duplicates, as checked by contains; their option counts decide
     * whether the settings action is visible, and the same list is handed to the settings screens.
     */
    private List<MapSettingsEntry> selectionItems;

    /**
     * Copied from the configuration; when true, every flyout set through setFlyoutState is opened
     * in the expanded state.
     */
    private boolean expandFlyout;

    /**
     * Always assigned in initMap; it is checked for null because updateSearchVisibility can be
     * reached from subclasses or calls that run before that.
     */
    @Nullable
    private ScreenAction settingsAction;

    /**
     * Only created when the configuration enables marking the position, so updatePositionAction
     * checks for null.
     */
    @Nullable
    private ScreenAction positionAction;

    /**
     * Passed to each LocationFlyout created when a location is clicked; set by setFlyoutHeight.
     */
    int flyoutHeight;

    /**
     * Passes a null key, which the main constructor turns into "default".
     */
    public BasicMapScreen(TalnolorContext context, Screen pReturnScreen) {
        this(null, context, pReturnScreen);
    }

    /**
     * Builds the content view from the app setting and passes no header or footer view.
     */
    public BasicMapScreen(@Nullable String pMapCustomKey, TalnolorContext context, Screen returnScreen) {
        this(pMapCustomKey, context, returnScreen, createMapContent(context.getContext()), null, null);
    }

    /**
     * Picks the content view type from the map content type setting: "DIALOG" gives a dialog
     * content and "TOGGLE" a toggle content; any other value, including a missing one, returns
     * null and the screen then runs without content controls.
     */
    public static BasicMapContent createMapContent(Context context) {
        BasicMapContent mapContent = null;
        if ("DIALOG".equals(AppSettings.getInstance().getMapContentType())) {
            mapContent = new DefaultMapContentDialog(context);
        } else if ("TOGGLE".equals(AppSettings.getInstance().getMapContentType())) {
            mapContent = new DefaultMapContentToggle(context);
        }
        return mapContent;
    }

    /**
     * mapContent has to be assigned before initMap, because initMap reads the live map button and
     * the floor chooser from it. Key resolution order: the UI test override wins, then a null key
     * becomes "default".
     */
    public BasicMapScreen(@Nullable String mapCustomKey, TalnolorContext context, Screen pReturnScreen, BasicMapContent mapContent, BasicMapHeaderView headerView, BasicMapFooterView footerView) {
        super(context);

        this.mapContent = mapContent;

        this.headerView = headerView;
        this.footerView = footerView;

        if (uiTestMode) {
            mapCustomKey = "mobilitymap_ui_test";
        }

        if (mapCustomKey == null) {
            mapCustomKey = "default";
        }

        initMap(mapCustomKey, pReturnScreen);
    }

    /**
     * Loads the configuration for the key and builds everything that does not need a view: menu
     * actions, the map component with its event handler, the listener lists and the managers. The
     * managers receive mapView, so it has to be created before them.
     */
    private void initMap(@NonNull String configKey, Screen pReturnScreen) {
        mapConfig = MapConfiguration.load(getContext(), configKey);

        returnScreen = pReturnScreen;

        mapDataModel = new MapDataModel(mapConfig);
        MapRegistry.getInstance().reset();

        expandFlyout = mapConfig.isFlyoutExpanded();
        setBackHandler(this::handleBack);

        showNotificationsSetup();

        // The third argument of addMenuAction differs per action (5, 0, 10); the search action
        // exists only when the configuration enables location search.
        if (mapConfig.isLocationSearchEnabled()) {
            addMenuAction(de.talnolor.common.R.string.haf_action_location_search, de.talnolor.android.R.drawable.haf_action_search, 5, this::openLocationSearch);
        }
        settingsAction = addMenuAction(de.talnolor.common.R.string.haf_action_settings, de.talnolor.android.R.drawable.haf_action_settings, 0, this::openSettings);

        if (mapConfig.isMarkPositionEnabled()) {
            positionAction = addMenuAction(de.talnolor.common.R.string.haf_action_mark_position, de.talnolor.android.R.drawable.haf_action_location, 10, this::startLocationLookup);
        }

        // MapEventHandler becomes the only event listener of the component and passes events on to
        // the screen's own listener lists.
        mapView = MapComponentFactory.getInstance().create(getContext(), mapConfig);
        mapView.setMapEventListener(new MapEventHandler());

        mapEventListeners = new ListenerList<>();
        mapViewListeners = new ListenerList<>();

        selectionItems = new LinkedList<>();

        viewSwitcher = new ViewSwitcher();

        // The location manager gets the view switcher so it can change between map and list
        // itself.
        locationManager = new MapLocationManager(getContext(), this, mapView, viewSwitcher);
        sessionListener = new MapSessionListener(getContext(), this);

        LiveMapButton liveMapButton = null;
        // The live map button is only looked up when content exists; otherwise OverlayManager
        // receives null.
        if (mapContent != null) {
            liveMapButton = mapContent.findViewById(de.talnolor.common.R.id.button_map_live_map);
        }

        overlayManager = new OverlayManager(this, talnolorContext, mapView, liveMapButton);
        selectionManager = new SelectionManager(getContext(), mapView);
        layerManager = new LayerManager(talnolorContext, mapConfig, this, mapDataModel);

        // The floor chooser is not set up for the preview map
        if (!configKey.equals("preview")) {
            initFloorChooser();
            indoorLevelManager = new IndoorMapLevelManager(this, layerManager, this);
        }

        mapRefresher = new MapRefresher(mapConfig, this);

        hintManager = new HintManager(getContext());

    }

    /**
     * Reverse geocodes the current map center on a worker thread and asks for centering on the
     * result.
     */
    private void startLocationLookup() {
        new LocationLookupTask(mapView.getCenter(), true).start();
    }

    /**
     * Destroys the map component when this object is garbage collected, which also covers
     * configurations in which onDestroy does not release it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (mapView != null) {
            mapView.destroy();
        }
    }

    /**
     * Builds the layout on the first call and reuses it afterwards, then shows the map or the
     * list, restores flyout and selection, applies deferred padding and starts a refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle parametersState) {
        // Unregistering first keeps the session listener from being registered twice when the view
        // is created again.
        talnolorContext.getSessionObservers().unregister(this.sessionListener);
        talnolorContext.getSessionObservers().register(this.sessionListener);

        if (contentView == null) {
            // The "preview" configuration uses its own layout; each other id uses the full map
            // layout.
            contentView = (ViewGroup) inflater.inflate("preview".equals(mapConfig.getId()) ? de.talnolor.android.R.layout.haf_screen_map_preview : de.talnolor.android.R.layout.haf_screen_map, group, false);
            
            // Header resolution: a header layout resource is inflated into the stub; otherwise a
            // header view from the constructor is detached from any old parent and put at the
            // stub's index with the stub's layout params, which keeps its position among the
            // siblings.
            ViewStub stub = contentView.findViewById(de.talnolor.common.R.id.stub_map_header);
            if (headerLayoutRes != 0) {
                stub.setLayoutResource(headerLayoutRes);
                View rawContent = stub.inflate();
                if (rawContent instanceof BasicMapHeaderView) {
                    headerView = (BasicMapHeaderView) rawContent;
                } else {
                    // The inflated root has to be a BasicMapHeaderView, otherwise view creation
                    // fails with this exception.
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (headerView != null) {
                if (headerView.getParent() != null) {
                    ((ViewGroup)headerView.getParent()).removeView(headerView);
                }

                ViewGroup parent = (ViewGroup) stub.getParent();
                int index = parent.indexOfChild(stub);
                parent.removeView(stub);
                parent.addView(headerView, index, stub.getLayoutParams());
            }

            if (headerView != null) {
                // Tagging with a resource string lets other code find the header by tag instead of
                // by id.
                headerView.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_header));
            }

            // The footer follows the same rules as the header: a layout resource takes precedence
            // over a view from the constructor.
            stub = this.contentView.findViewById(de.talnolor.common.R.id.stub_map_footer);
            if (footerLayoutRes != 0) {
                stub.setLayoutResource(footerLayoutRes);
                View rawContent = stub.inflate();
                if (rawContent instanceof BasicMapFooterView) {
                    footerView = (BasicMapFooterView) rawContent;
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (footerView != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup)footerView.getParent()).removeView(footerView);
                }

                ViewGroup parent = (ViewGroup) stub.getParent();
                int index = parent.indexOfChild(stub);
                parent.removeView(stub);
                parent.addView(footerView, index, stub.getLayoutParams());
            }

            if (footerView != null) {
                footerView.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_footer));
            }

            // The content is resolved the same way, but bind is called in both branches so either
            // kind of content is wired to this screen, the location manager and the configuration.
            stub = this.contentView.findViewById(de.talnolor.common.R.id.stub_map_content);
            if (contentLayoutRes != 0) {
                stub.setLayoutResource(contentLayoutRes);
                View rawContent = stub.inflate();
                if (rawContent instanceof BasicMapContent) {
                    mapContent = (BasicMapContent) rawContent;
                    mapContent.bind(this, locationManager, mapConfig);
                } else {
                    throw new IllegalArgumentException("Invalid header specified!");
                }
            } else if (mapContent != null) {
                if (mapContent.getParent() != null) {
                    ((ViewGroup)mapContent.getParent()).removeView(mapContent);
                }

                ViewGroup parent = (ViewGroup) stub.getParent();
                int index = parent.indexOfChild(stub);
                parent.removeView(stub);
                parent.addView(mapContent, index, stub.getLayoutParams());
                mapContent.bind(this, locationManager, mapConfig);
            }

            if (mapContent != null) {
                mapContent.setTag(getContext().getString(de.talnolor.common.R.string.haf_layouttag_map_content));
            }

            // No flyout manager for the preview map, which makes every flyout call here do nothing
            // for it.
            if (!"preview".equals(mapConfig.getId())) {
                flyoutManager = new FlyoutManager(contentView, true, this);
            }
            loadingIndicator = contentView.findViewById(de.talnolor.common.R.id.view_map_loading_indicator);
            // The shortcut view is optional in the layout and only gets the layer manager when
            // present.
            shortcutView = contentView.findViewById(de.talnolor.common.R.id.view_map_fastselector);
            if (shortcutView != null) {
                shortcutView.setManager(layerManager);
            }

            additionalContent = contentView.findViewById(de.talnolor.common.R.id.view_map_additional_content);

            // Preview mode requested before the view existed is applied now, using the listener
            // and description stored back then.
            previewClickReceiver = contentView.findViewById(de.talnolor.common.R.id.view_map_preview_mode_click_receiver);
            if (previewModeEnabled) {
                enablePreviewMode(previewClickListener, previewDescription);
            }
        } else {
            // A reused view may still be attached to the container of an earlier creation, and a
            // view with a parent cannot be added to a new one.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }

        // System mode with its list flag set shows the list screen; otherwise the map fragment.
        // Both replace the fragment in the map container.
        if (isSystemModeActive()) {
            viewSwitcher.showList();
        } else {
            viewSwitcher.showMap();
        }

        if (flyoutManager != null) {
            flyoutManager.restore();
        }

        // re-applies the selected item when the view is created again
        selectionManager.setSelectedLocation(selectionManager.getSelectedLocation());

        // Applies padding that setMapPadding stored while contentView was still null.
        if (pendingPadding) {
            setMapPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        pendingPadding = false;

        // Location tracking is only switched on when content views exist; onDestroyView switches
        // it off again.
        if (mapContent != null) {
            locationManager.setActive(true);
        }

        mapRefresher.refresh();

        return contentView;
    }

    /**
     * True only when a system mode exists and its list flag is set.
     */
    private boolean isSystemModeActive() {
        return mapDataModel.getSystemMode() != null && mapDataModel.getSystemMode().getSystemModeList();
    }

    /**
     * Listeners hear about destruction first; the overlay manager and map component are only
     * released when the configuration asks for it, otherwise they remain until finalize destroys
     * the map component.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        notifyLifecycle(LifecycleEvent.Type.ONDESTROY);

        talnolorContext.getSessionObservers().unregister(this.sessionListener);

        if (overlayManager != null && mapConfig.isReleaseOnDestroy()) {
            overlayManager.destroy();
        }

        if (mapView != null && mapConfig.isReleaseOnDestroy()) {
            mapView.destroy();
        }
    }

    /**
     * Switches location tracking off and removes whichever fragment is shown: the list screen in
     * system mode, otherwise the map fragment. commitAllowingStateLoss avoids the exception a
     * plain commit throws once instance state has been saved, and executePendingTransactions
     * applies the removal at once. Finally the content view is detached so the next onCreateView
     * can attach it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        locationManager.setActive(false);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.remove(isSystemModeActive() ? listScreen : mapView.getFragment());

        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        notifyLifecycle(LifecycleEvent.Type.DETACH);
    }

    /**
     * The hint manager is detached here and attached again to the loading indicator in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        notifyLifecycle(LifecycleEvent.Type.PAUSE);

        this.hintManager.detach();
    }

    /**
     * Lifecycle listeners hear of the resume before the hint manager is attached, the interaction
     * lock is applied again from the stored flag, and the view-dependent visibility is recomputed.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyLifecycle(LifecycleEvent.Type.RESUME);

        this.hintManager.attach(loadingIndicator);
        this.mapView.setInteractionLocked(!interactionEnabled);

        updateLayoutMargins();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (flyoutManager != null) {
            flyoutManager.onConfigurationChanged();
        }
    }

    /**
     * View type 0 counts as the map. On the map, additional content, content controls and
     * shortcuts are visible, shortcuts only if there are any. For any other view type those are
     * hidden, and the innermost child of the map container, found by following the first child
     * through nested FrameLayouts, gets a top margin, top-centered gravity, background and padding
     * when it is a LinearLayout.
     */
    private void updateLayoutMargins() {
        boolean currentViewIsMap = mapView.getViewType() == 0;
        ViewUtils.setVisible(additionalContent, currentViewIsMap);
        ViewUtils.setVisible(shortcutView, currentViewIsMap && shortcutView != null && shortcutView.hasShortcuts());
        ViewUtils.setVisible(mapContent, currentViewIsMap);

        if (!currentViewIsMap) {
            View fragmentContainer = contentView.findViewById(de.talnolor.common.R.id.frag_map_container);
            // getChildAt(0) returns null for an empty FrameLayout, which ends the loop, and the
            // LinearLayout check below then fails.
            while (fragmentContainer instanceof FrameLayout) {
                fragmentContainer = ((ViewGroup)fragmentContainer).getChildAt(0);
            }
            if (fragmentContainer instanceof LinearLayout) {
                int topMargin = getContext().getResources().getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium);
                int padding = getContext().getResources().getDimensionPixelSize(de.talnolor.style.R.dimen.haf_medium);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragmentContainer.getLayoutParams();

                params.setMargins(0, topMargin, 0, 0);
                ((LinearLayout) fragmentContainer).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                fragmentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), de.talnolor.style.R.color.haf_background_content));
                fragmentContainer.setPadding(padding, padding, padding, padding);
                fragmentContainer.requestLayout();
            }
        }
    }

    /**
     * Lifecycle listeners hear of the start before the content view starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        notifyLifecycle(LifecycleEvent.Type.START);

        if (mapContent != null) {
            mapContent.start();
        }
    }

    /**
     * Only the three known configuration ids send a screen view to the tracker; any other id sends
     * nothing.
     */
    @Override
    public void onScreenVisible() {
        super.onScreenVisible();

        String lProfile = mapConfig.getId();

        if ("mobilitymap".equals(lProfile)) {
            Tracker.trackScreen(getActivity(), "mobilitymap-main");
        } else if ("trafficnews".equals(lProfile)) {
            Tracker.trackScreen(getActivity(), "trafficnews-main");
        } else if ("livemap".equals(lProfile)) {
            Tracker.trackScreen(getActivity(), "livemap-main");
        }
    }

    /**
     * Mirrors onStart: listeners first, then the content view stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        notifyLifecycle(LifecycleEvent.Type.STOP);

        if (mapContent != null) {
            mapContent.stop();
        }
    }

    /**
     * Does nothing while the screen is not added, as the child fragment manager needs an attached
     * host. replace removes whatever fragment the container holds, and executePendingTransactions
     * puts the new fragment in place before the caller changes the container's layout params.
     */
    private void showFragment(Fragment pFragment) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(de.talnolor.common.R.id.frag_map_container, pFragment);

        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();

    }

    public MapConfiguration getMapConfig() {
        return mapConfig;
    }

    //region Map view handling

    /**
     * Adds a listener and passes it the current map content
     */
    public synchronized void addMapListener(@NonNull MapListener pMapListener) {
        mapView.addMapListener(pMapListener);
        if (mapContent != null) {
            pMapListener.onContentAttached(mapContent.getOverlayContainer());
        }
    }

    /**
     * Removes given {@link MapListener} and detaches it from the current map content
     */
    public synchronized void removeMapListener(@NonNull MapListener pMapListener) {
        mapView.removeMapListener(pMapListener);
        if (mapContent != null) {
            pMapListener.onContentDetached(mapContent.getOverlayContainer());
        }
    }

    /**
     * Unregisters the given {@link MapListener}
     */
    public synchronized void unregisterMapListener(@NonNull MapListener pMapListener) {
        mapView.releaseMapListener(pMapListener);
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    /**
     * Registers only with the map component; no content callbacks, unlike addMapListener.
     */
    public void attachMapListener(@NonNull MapListener pMapListener) {
        mapView.addMapListener(pMapListener);
    }

    /**
     * Removes only from the map component, without the content-detached callback that
     * removeMapListener sends.
     */
    public void detachMapListener(@NonNull MapListener pMapListener) {
        mapView.removeMapListener(pMapListener);
    }

    //endregion

    //region Methods to draw elements

    public MapObject showLocation(Journey pLocation) {
        // Shows the journey as a regular item, with its overlay.
        return showLocation(pLocation, false);
    }

    /**
     * A temporary item is drawn only; a regular one also opens the journey overlay. The object is
     * returned so the caller can focus or remove it later.
     */
    public MapObject showLocation(Journey pLocation, boolean pTempItem) {
        MapObject mapObject = MapObjectFactory.create(getContext(), pLocation, new ScreenMapListener(), pTempItem);

        // draw this object as an overlay
        mapView.addMapObject(mapObject);

        // show overlay view if flag tempItem is set to false
        if (!pTempItem) {
            overlayManager.showOverlay(null, pLocation, mapObject);
        }

        return mapObject;
    }

    public boolean isItemOverlayOpen() {
        return overlayManager.isItemOverlayOpen();
    }

    /**
     * Shows a {@link Place}
     */
    public MapObject showPlace(Place pMapPlace) {
        // Shows the place without a start location, so focusing later targets the place itself.
        return showPlace(pMapPlace, null);
    }

    /**
     * The listener keeps the start location only when it is routable; the indoor level manager,
     * absent for the preview map, is told about the new object before the overlay opens.
     */
    public MapObject showPlace(@NonNull Place pMapPlace, @Nullable LocationReference pStartLocation) {
        MapObject mapObject = MapObjectFactory.create(getContext(), pMapPlace, createMapListener(pStartLocation));
        // draw this object as an overlay
        mapView.addMapObject(mapObject);

        if (indoorLevelManager != null) {
            indoorLevelManager.setOverlay(mapObject);
        }
        // show overlay view
        overlayManager.showOverlay(pMapPlace, null, mapObject);

        return mapObject;
    }

    /**
     * Drops start references that are not RoutableLocation, so onMapObjectReady only routes from
     * routable starts. Protected so subclasses can supply their own listener.
     */
    protected ScreenMapListener createMapListener(@Nullable LocationReference pStartLocation) {
        return new ScreenMapListener((pStartLocation instanceof RoutableLocation ? pStartLocation : null));
    }

    /**
     * Shows a {@link Location} with the normal icon style
     */
    public MapObject showItem(Location pItem) {
        return showItem(pItem, IconStyle.NORMAL);
    }

    /**
     * Shows a {@link Location} with given iconStyle
     */
    public MapObject showItem(Location pItem, IconStyle pIconStyle) {
        // Draws the location with the given icon style; unlike showPlace it opens no overlay.
        MapObject mapObject = MapObjectFactory.create(getContext(), pItem, pIconStyle, new ScreenMapListener());
        mapView.addMapObject(mapObject);
        return mapObject;
    }

    /**
     * Shows a list of {@link MapListItem}
     */
    @NonNull
    public MapObject showItemList(List<MapListItem> items) {
        // Draws all list items as one map object, so a single removeMapObject call clears them
        // together.
        MapObject mapObject = MapObjectFactory.create(getContext(), items, new ScreenMapListener());
        mapView.addMapObject(mapObject);
        return mapObject;
    }

    /**
     * Draws the marker vector as one map object through a screen listener, without an overlay.
     */
    public MapObject showMapItems(Vector<MapMarker> pMapItems) {
        MapObject mapObject = MapObjectFactory.create(getContext(), pMapItems, new ScreenMapListener());
        mapView.addMapObject(mapObject);
        return mapObject;
    }

    /**
     * Stores the item even when it is null, so later legacy flyouts see the cleared value; null
     * draws nothing and returns null.
     */
    @Deprecated
    public MapObject showLegacyItem(ZoomItem pZoomItem) {
        legacyItem = pZoomItem;
        if (pZoomItem == null) {
            return null;
        }

        MapObject mapObject = MapObjectFactory.create(getContext(), pZoomItem, new ScreenMapListener());
        mapView.addMapObject(mapObject);
        return mapObject;
    }

    /**
     * A null object is ignored and returned unchanged, so callers can pass results that may be
     * null.
     */
    public MapObject addMapObject(MapObject pMapObject) {
        if (pMapObject != null) {
            mapView.addMapObject(pMapObject);
        }

        return pMapObject;
    }

    /**
     * Clears the indoor overlay whichever object is removed, closes the overlay only when no map
     * objects remain, and clears the selected coordinate when a coordinate object goes away.
     */
    public void removeMapObject(@NonNull MapObject pMapObject) {
        mapView.removeMapObject(pMapObject);
        if (indoorLevelManager != null) {
            indoorLevelManager.setOverlay(null);
        }
        if (mapView.getMapObjectCount() == 0) {
            overlayManager.showOverlay(null, null, null);
        }
        if (pMapObject instanceof CoordinateMapObject && selectionManager != null) {
            selectionManager.setSelectedCoordinate((GeoPoint) null);
        }
    }

    //endregion

    //region Camera handling

    /**
     * Zooms to a given map object
     */
    public void focusMapObject(@NonNull MapObject pMapObject) {
        // Focuses without animation and without a bottom offset.
        focusMapObject(pMapObject, false);
    }

    public void focusMapObject(@NonNull MapObject pMapObject, boolean pAnimated) {
        focusMapObjectAt(pMapObject, pAnimated, null);
    }

    /**
     * Collects every shape point and marker position of the object and hands them to animateCamera
     * at zoom 14.5. With one marker and no shapes that is one point, which is only shown if inside
     * the map area; with two or more points the camera fits bounds; with none nothing happens. The
     * flyout height becomes the bottom offset, null when called through focusMapObject.
     */
    public void focusMapObjectAt(@NonNull MapObject pMapObject, boolean pAnimated, @Nullable Integer pFlyoutHeight) {
        List<GeoPoint> boundingCoords = new LinkedList<>();

        // Zoom to all relevant points from underlying items
        for (MapShape mapItem : pMapObject.getShapes()) {
            boundingCoords.addAll(mapItem.getPoints());
        }

        for (MapMarker marker : pMapObject.getMarkers()) {
            boundingCoords.add(marker.getLocation().getGeoPoint());
        }

        CameraParameters mapActionParameters = new CameraParameters().setZoom(14.5f)
                .setAnimated(pAnimated)
                .setPoints(boundingCoords.toArray(new GeoPoint[boundingCoords.size()]))
                .setBottomOffset(pFlyoutHeight);

        animateCamera(mapActionParameters);
    }

    /**
     * Asks to fit bounds and adds the default bounds; animateCamera acts only on the points of the
     * parameters, so the camera only moves if these are set.
     */
    public void fitDefaultBounds() {
        CameraParameters lMapAction = new CameraParameters().setFitBounds(true);

        applyDefaultBounds(lMapAction);

        animateCamera(lMapAction);
    }

    /**
     * Same rules as animateCamera, including the area check for single points and the posting to
     * the main looper.
     */
    public void moveCamera(CameraParameters pMapActionParameters) {
        animateCamera(pMapActionParameters);
    }

    /**
     * Zooms to the default bounds of the map, if there are any
     */
    public void fitMapToContent() {
        // Unlike fitDefaultBounds, no fit-bounds flag is set, and the camera is only moved when
        // the default bounds produced points.
        CameraParameters params = new CameraParameters();

        applyDefaultBounds(params);

        // If we have some bounds, zoom to it
        if (params.getPoints() != null) {
            animateCamera(params);
        }
    }

    /**
     * Sets the default bounds as zoom parameters for map.
     */
    private void applyDefaultBounds(@NonNull CameraParameters pParameters) {
        // Set the default bounds for the map
        if (mapConfig.getDefaultBounds() != null) {
            BoundingBox lBounds = mapConfig.getDefaultBounds();

            pParameters.setBounds(new GeoPoint(lBounds.getMinLatitude().intValue(), lBounds.getMinLongitude().intValue()), new GeoPoint(lBounds.getMaxLatitude().intValue(), lBounds.getMaxLongitude().intValue()));
        } else {
            AppSettings lAppSettings = AppSettings.getInstance();
            if (lAppSettings.has("LOCATION_LAT1") && lAppSettings.has("LOCATION_LAT2")
                    && lAppSettings.has("LOCATION_LON1") && lAppSettings.has("LOCATION_LON2")) {
                int lat1 = lAppSettings.getInt("LOCATION_LAT1", Integer.MAX_VALUE);
                int lat2 = lAppSettings.getInt("LOCATION_LAT2", Integer.MIN_VALUE);
                int lon1 = lAppSettings.getInt("LOCATION_LON1", Integer.MAX_VALUE);
                int lon2 = lAppSettings.getInt("LOCATION_LON2", Integer.MIN_VALUE);

                pParameters.setBounds(new GeoPoint(lat1, lon1), new GeoPoint(lat2, lon2));
            }

        }
    }

    /**
     * One point is shown, posted to the main looper, only when MapUtils.isInsideArea accepts it,
     * otherwise a hint appears; two or more points are fitted as bounds. Null or empty points do
     * nothing. Because of the posting, the camera moves after this call returns even on the main
     * thread.
     */
    public void animateCamera(CameraParameters pMapActionParameters) {
        // A single point is only shown if it lies inside the map area
        if (pMapActionParameters.getPoints() != null && pMapActionParameters.getPoints().length == 1) {
            if (MapUtils.isInsideArea(pMapActionParameters.getPoints()[0], mapConfig)) {
                new Handler(Looper.getMainLooper()).post(new ShowPointRunnable(this, pMapActionParameters));
            } else {
                this.showNotificationHint(de.talnolor.common.R.string.haf_map_notification_position_outside);
            }
        }
        // Zooms to given coordinates
        else if (pMapActionParameters.getPoints() != null && pMapActionParameters.getPoints().length > 1) {
            new Handler(Looper.getMainLooper()).post(new ShowBoundsRunnable(this, pMapActionParameters));
        }
    }

    /**
     * Moves the camera back into the configured map area if the visible region left it.
     */
    private void enforceAreaBounds(GeoPoint[] visibleBounds, float zoom) {
        if (visibleBounds != null) {
            boolean outsideArea = true;
            // Fewer than two visible corners or no configured area bounds means no correction at
            // all.
            if (visibleBounds.length > 1 && mapConfig.getAreaBounds() != null) {
                BoundingBox area = mapConfig.getAreaBounds();
                int minLat = area.getMinLatitude();
                int maxLat = area.getMaxLatitude();
                int minLon = area.getMinLongitude();
                int maxLon = area.getMaxLongitude();
                int areaLonSpan = maxLon - minLon;
                int visibleMinLat = Math.min(visibleBounds[0].getLatitude(), visibleBounds[1].getLatitude());
                int visibleMaxLat = Math.max(visibleBounds[0].getLatitude(), visibleBounds[1].getLatitude());
                int visibleMinLon = Math.min(visibleBounds[0].getLongitude(), visibleBounds[1].getLongitude());
                int visibleMaxLon = Math.max(visibleBounds[0].getLongitude(), visibleBounds[1].getLongitude());
                int visibleLatSpan = visibleMaxLat - visibleMinLat;
                int visibleLonSpan = visibleMaxLon - visibleMinLon;
                int halfLatSpan = visibleLatSpan / 2;
                if (halfLatSpan > maxLat - minLat && visibleLonSpan / 2 > areaLonSpan) {
                    // zoomed out too far: show the whole area
                    if ("OSM".equals(AppSettings.getInstance().getString("MAP_STYLE", "GOOGLE"))) {
                        animateCamera(new CameraParameters()
                                .setPoints(new GeoPoint[]{new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2)})
                                .setZoom(zoom + 1.0f));
                    } else {
                        animateCamera(new CameraParameters()
                                .setBounds(new GeoPoint(minLat, minLon), new GeoPoint(maxLat, maxLon)));
                    }
                } else if (visibleMaxLat < minLat || visibleMinLat > maxLat || visibleMaxLon < minLon || visibleMinLon > maxLon) {
                    int centerLat = visibleMinLat + halfLatSpan;
                    int centerLon = visibleMinLon + visibleLonSpan / 2;
                    int targetLat;
                    // A center below the minimum is moved a tenth of the visible span inside the
                    // area, and one above the maximum likewise from the maximum, so the edge of
                    // the area stays in view.
                    if (centerLat < minLat) {
                        targetLat = visibleLatSpan / 10 + minLat;
                    } else {
                        targetLat = centerLat;
                    }
                    if (centerLat > maxLat) {
                        targetLat = maxLat - visibleLatSpan / 10;
                    }
                    int targetLon;
                    if (centerLon < minLon) {
                        targetLon = visibleLonSpan / 10 + minLon;
                    } else {
                        targetLon = centerLon;
                    }
                    if (centerLon > maxLon) {
                        targetLon = maxLon - visibleLonSpan / 10;
                    }
                    if (centerLat != targetLat || centerLon != targetLon) {
                        mapView.moveCamera(new CameraParameters()
                                .setPoints(new GeoPoint[]{new GeoPoint(targetLat, targetLon)})
                                .setZoom(zoom).setAnimated(false));
                    } else {
                        outsideArea = false;
                    }
                } else {
                    outsideArea = false;
                }
                if (outsideArea) {
                    showNotificationHint(de.talnolor.common.R.string.haf_map_reset_to_area);
                }
            }
        }
    }


    //endregion

    //region Lifecycle forwarding to listeners

    private void notifyLifecycle(LifecycleEvent.Type lifecycle) {
        // Wraps the type in one event and dispatches it to the lifecycle listeners through
        // LifecycleEventNotifier.
        final LifecycleEvent lifecycleEvent = new LifecycleEvent(lifecycle);

        mapViewListeners.dispatch(new LifecycleEventNotifier(this, lifecycleEvent));
    }

    /**
     * Registers a listener for lifecycle events of the map.
     *
     * @param listener The listener to be added.
     */
    public void addFloorListener(@NonNull MapLifecycleListener listener) {
        // Adds to the lifecycle listener list that notifyLifecycle dispatches to.
        mapViewListeners.add(listener);
    }

    public void addMapViewListener(@NonNull final MapEventListener listener) {
        // Adds to the list of listeners that MapEventHandler forwards map events to.
        mapEventListeners.add(listener);
    }

    private void initFloorChooser() {
        // Without content there is no floor chooser, so floorChooser and its view model stay null
        // and the floor change listener methods do nothing.
        if (mapContent == null) {
            return;
        }
        floorChooser = mapContent.findViewById(de.talnolor.common.R.id.view_map_floor_chooser);
        floorChooserViewModel = new FloorChooserViewModel();
        floorChooser.setup(floorChooserViewModel, this);
    }

    @Nullable
    public FloorChooserViewModel getFloorChooserViewModel() {
        return floorChooserViewModel;
    }

    public void addFloorChangeListener(FloorChooserView.OnFloorChangeListener listener) {
        if (floorChooser != null) {
            floorChooser.addListener(listener);
        }
    }

    public void removeFloorChangeListener(FloorChooserView.OnFloorChangeListener listener) {
        if (floorChooser != null) {
            floorChooser.removeListener(listener);
        }
    }
    //endregion

    public void addSelectionItem(@NonNull MapSettingsEntry pSearchEntry) {
        // Duplicates are ignored via equals, but settings visibility is recomputed on every call.
        if (!selectionItems.contains(pSearchEntry)) {
            selectionItems.add(pSearchEntry);
        }
        updateSearchVisibility();
    }

    public void removeFloorListener(@NonNull MapEventListener listener) {
        // Removes from the map event listener list that addMapViewListener fills.
        mapEventListeners.remove(listener);
    }

    /**
     * Stored for flyouts set later and also passed to the current flyout manager, if one exists.
     */
    public void setFlyoutAnchor(@Nullable LocationResultCallback selectionCallback, int anchorX, int anchorY) {
        this.selectionCallback = selectionCallback;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if (flyoutManager != null) {
            flyoutManager.setSelectionCallback(this.selectionCallback, this.anchorX, this.anchorY);
        }
    }

    /**
     * A non-null flyout gets the stored anchor and is shown, expanded if the configuration says
     * so. A null flyout closes the panel and clears both the selected location and the selected
     * coordinate. Without a flyout manager nothing happens, not even clearing the selection.
     */
    public void setFlyoutState(Flyout flyout) {
        if (flyoutManager != null && flyout != null) {
            flyout.setSelectionCallback(selectionCallback, anchorX, anchorY);
            flyoutManager.setFlyout(flyout);
            if (expandFlyout) {
                flyoutManager.setState(FlyoutManager.State.EXPANDED);
            }
        } else if (flyoutManager != null) {
            flyoutManager.setState(FlyoutManager.State.CLOSED);
            selectionManager.setSelectedLocation((Location) null);
            selectionManager.setSelectedCoordinate((GeoPoint) null);
        }
    }

    public void setFlyoutStatus(@NonNull FlyoutManager.State status) {
        if (flyoutManager != null) {
            flyoutManager.setState(status);
        }
    }

    public TalnolorDataTypes.FlyoutType getFlyoutType() {
        // Reports NONE when there is no flyout manager, as for the preview map.
        return flyoutManager == null ? TalnolorDataTypes.FlyoutType.NONE : flyoutManager.getFlyoutType();
    }

    public boolean isOverlayActive() {
        return overlayManager.isActive();
    }

    /**
     * The manager's state is set first so updateSearchVisibility sees it, then applyActive carries
     * out the change.
     */
    public void setOverlayActive(boolean active) {
        overlayManager.setActive(active);
        updateSearchVisibility();
        overlayManager.applyActive(active);
    }

    public MapDataModel getMapDataModel() {
        return mapDataModel;
    }

    /**
     * Listener attached to each map object the screen creates: hints go to the hint manager,
     * clicks are posted to the main looper, and readiness focuses the camera. Each callback that
     * has an external counterpart passes the event on to the optional external listener
     * afterwards.
     */
    public class ScreenMapListener implements MapObjectListener {

        @Nullable
        private LocationReference startLocation;

        @Nullable
        MapObjectListener externalListener;

        private ScreenMapListener() {
            // Private constructors mean only this screen creates these listeners.
            this(null);
        }

        private ScreenMapListener(@Nullable LocationReference startLocation) {
            this.startLocation = startLocation;
        }

        public void setExternalListener(@Nullable MapObjectListener externalListener) {
            this.externalListener = externalListener;
        }

        @Override
        public void onHint(int messageKey, Runnable pCallback) {
            // The hint is shown before the external listener hears of it.
            hintManager.showActionHint(messageKey, pCallback);
            if (externalListener != null) {
                externalListener.onHint(messageKey, pCallback);
            }
        }

        @Override
        public void onMapObjectClicked(@NonNull MapObject pSelectedMapObject) {
            // runs on the UI thread
            new Handler(Looper.getMainLooper()).post(new MapObjectClickRunnable(this, pSelectedMapObject));
        }

        @Override
        public void onMapObjectReady(@NonNull MapObject pSelectedMapObject) {
            // For a place with a routable start, a map object is built from the start location,
            // without adding it to the map, and the camera focuses on it with the place's bottom
            // offset for that start as the flyout height; every other object is focused on itself
            // with animation.
            if (pSelectedMapObject instanceof PlaceMapObject && this.startLocation instanceof RoutableLocation) {
                MapObject lRoutedMapObject = MapObjectFactory.create(getContext(), (RoutableLocation) this.startLocation, null);

                focusMapObjectAt(lRoutedMapObject, true, ((PlaceMapObject) pSelectedMapObject).getBottomOffset(this.startLocation));
            } else {
                focusMapObject(pSelectedMapObject, true);
            }

            if (externalListener != null) {
                externalListener.onMapObjectReady(pSelectedMapObject);
            }
        }

    }

    /**
     * Installed on the map component in initMap; each callback applies the screen's own handling
     * first, where there is any, and then forwards the event to the registered map event
     * listeners.
     */
    private class MapEventHandler implements MapEventListener {

        @Override
        public void onCameraChanged(@NonNull CameraChangedEvent event) {
            // Area correction happens before listeners see the camera change.
            enforceAreaBounds(event.getVisibleBounds(), event.getZoom());
            mapEventListeners.dispatch(listener -> listener.onCameraChanged(event));
        }

        @Override
        public void onMapClick(@NonNull MapClickEvent event) {
            // No screen handling, only forwarding.
            mapEventListeners.dispatch(listener -> listener.onMapClick(event));
        }

        @Override
        public void onMapLongClick(@NonNull MapClickEvent event) {
            // With coordinate selection disabled the long click is dropped entirely, and the event
            // listeners are not told either.
            if (!mapConfig.isCoordinateSelectionEnabled()) {
                return;
            }

            Tracker.trackEvent("map-location-selected", new Tracker.Parameter("type", "coordinate"));

            // A long click with an existing selection clears it and closes the flyout; without one
            // it reverse geocodes the pressed coordinate, without centering on the result.
            if (selectionManager.hasSelection()) {
                setFlyoutState(null);
            } else {
                new LocationLookupTask(event.getGeoPoint()).start();
            }

            mapEventListeners.dispatch(listener -> listener.onMapLongClick(event));
        }


        @Override
        public void onLocationClick(@NonNull LocationSelectedEvent item) {
            // Clicking the already selected location returns early: nothing is tracked, forwarded
            // or opened again.
            if (selectionManager != null) {
                if (selectionManager.isSelected(item.getLocation())) {
                    // already selected
                    return;
                }
            }

            trackSelection(item);

            // The selected location replaces any selected coordinate; listeners are told before
            // the flyout opens.
            selectionManager.setSelectedLocation(item.getLocation());
            selectionManager.setSelectedCoordinate((GeoPoint) null);

            mapEventListeners.dispatch(listener -> listener.onLocationClick(item));

            // Components that support the location flyout get the new flyout with the stored
            // height; other components get the legacy flyout with the last legacy item.
            if (mapView.supportsLocationFlyout()) {
                setFlyoutState(new LocationFlyout(talnolorContext, item.getLocation(), BasicMapScreen.this, flyoutHeight));
            } else {
                setFlyoutState(new LegacyLocationFlyout(talnolorContext, item.getLocation(), BasicMapScreen.this, legacyItem));
            }
        }

        /**
         * Sends a legacy event and a current event for each selection. A poi with category C sends
         * type "poi-C", a station with product mask 5 sends "station-5", and other types send just
         * their name.
         */
        private void trackSelection(LocationSelectedEvent item) {
            final String objectType = mapTypeName(item.getLocation().getType());
            final String categoryId = item.getLocation().getCategory();
            final int transportTypeId = item.getLocation().getProductMask();

            switch(objectType) {
                case "poi":
                    Tracker.trackEvent("map-location-selected-legacy",
                            new Tracker.Parameter("type", objectType),
                            new Tracker.Parameter("category", categoryId)
                    );

                    Tracker.trackEvent("map-location-selected",
                            new Tracker.Parameter("type", "poi-" + categoryId)
                    );
                    break;

                case "station":
                    Tracker.trackEvent("map-location-selected-legacy",
                            new Tracker.Parameter("type", objectType),
                            new Tracker.Parameter("product-mask", String.valueOf(transportTypeId))
                    );

                    Tracker.trackEvent("map-location-selected",
                            new Tracker.Parameter("type", "station-" + transportTypeId)
                    );
                    break;

                default:
                    Tracker.trackEvent("map-location-selected-legacy",
                            new Tracker.Parameter("type", objectType)
                    );

                    Tracker.trackEvent("map-location-selected",
                            new Tracker.Parameter("type", objectType)
                    );
                    break;
            }
        }

        @Override
        public void onMapGesture(@NonNull MapGestureEvent event) {
            // Gestures are only forwarded.
            mapEventListeners.dispatch(listener -> listener.onMapGesture(event));
        }

        @Override
        public void onLocationLongClick(@NonNull LocationSelectedEvent item) {
            // Long clicks on locations are only forwarded.
            mapEventListeners.dispatch(listener -> listener.onLocationLongClick(item));
        }

        @Override
        public void onLayerClick(@NonNull MapLayer pLayer, @NonNull MapClickEvent event) {
            // Reverse geocodes the clicked point with centering and result display both requested;
            // layer clicks are not forwarded to the event listeners.
            new LocationLookupTask(event.getGeoPoint(), true, true).start();
        }

        @Override
        public void onMapUpdated() {
            // Map updates are only forwarded.
            mapEventListeners.dispatch(listener -> listener.onMapUpdated());
        }

        /**
         * Maps the location type to the name used in tracking; any value other than 1 to 4 becomes
         * "unknown", which trackSelection handles in its default case.
         */
        private String mapTypeName(int type) {
            switch(type) {
                case 1:
                    return "station";

                case 2:
                    return "address";

                case 3:
                    return "poi";

                case 4:
                    return "coordinate";

                default:
                    return "unknown";
            }
        }
    }

    /**
     * Receives location search results. Only request code 290882, the code that openLocationSearch
     * sets, is handled, and a null item is ignored. Items of type 98 get a position requested from
     * PositionService first; all others go on directly with their own coordinate.
     */
    private class ItemSelectionCallback implements LocationResultCallback {

        @Override
        public void onLocationResult(Location item, int customCode) {
            if (customCode == 290882) {
                if (item != null) {
                    GeoPoint resultLocation = item.getGeoPoint();

                    LocationSelectionHandler selectionHandler = new LocationSelectionHandler(item);

                    if (item.getType() == 98) {
                        PositionService.getInstance(talnolorContext.getContext()).requestPosition(selectionHandler);
                    } else {
                        selectionHandler.onCoordinateResolved(resultLocation);
                    }
                }

            }
        }

    }

    /**
     * Serves as both the position callback and the reverse geocoding listener, so one object
     * carries a selected item from position request through lookup to the map.
     */
    private class LocationSelectionHandler implements PositionCallback, LocationResultListener {
        private Location item;

        public LocationSelectionHandler(Location item) {
            this.item = item;
        }

        /**
         * With a position, the item takes over its coordinates and is reverse geocoded; the result
         * arrives in onLocationResolved. Without one, it goes on with a null coordinate.
         */
        @Override
        public void set(@Nullable Position result) {
            if (result != null) {
                GeoPoint location = new GeoPoint(result.getLatitude(), result.getLongitude());

                item.setLongitude(result.getLongitude());
                item.setLatitude(result.getLatitude());

                ReverseGeocoder handler = new ReverseGeocoder(getContext());
                handler.lookupAsync(location, 0, this);
            } else {
                onCoordinateResolved(null);
            }
        }

        public void onCoordinateResolved(final GeoPoint coordinate) {
            // Hands the work to postToUiThread so that applyLocation runs there, whichever thread
            // this is called from.
            postToUiThread(() -> applyLocation(coordinate));
        }

        private void applyLocation(final GeoPoint coordinate) {
            // A coordinate that MapUtils.isInsideArea accepts focuses the item; otherwise a null
            // coordinate shows the GPS hint and any other the outside-area hint. Either way the
            // current screen, if there is one and PermissionUtils allows it, or else this map
            // screen, is shown again.
            if (MapUtils.isInsideArea(coordinate, mapConfig)) {
                if (locationManager != null) {
                    // Sets the location manager's mode to its current value again before the
                    // camera moves.
                    locationManager.setMode(locationManager.getMode());
                }
                focusItem(item, true);
            } else {
                if (coordinate == null) {
                    BasicMapScreen.this.showNotificationHint(de.talnolor.common.R.string.haf_gps_not_found);
                } else {
                    BasicMapScreen.this.showNotificationHint(de.talnolor.common.R.string.haf_map_notification_position_outside);
                }
            }
            if (talnolorContext.getScreenNavigation().getCurrentScreen(true) != null && PermissionUtils.useCurrentScreen) {
                talnolorContext.getScreenNavigation().show(talnolorContext.getScreenNavigation().getCurrentScreen(true), null, 9);
            } else {
                talnolorContext.getScreenNavigation().show(BasicMapScreen.this, null, 9);
            }
        }

        @Override
        public void onLocationResolved(@NonNull Location item) {
            // The geocoded location replaces the stored item, so focusItem shows the resolved
            // item.
            this.item = item;
            onCoordinateResolved(item.getGeoPoint());
        }
    }

    /**
     * A one-shot worker thread that reverse geocodes one coordinate synchronously and posts
     * LookupResultRunnable, which receives this task and so its flags and result, to the main
     * looper. The fields are package-visible so that runnable can read them.
     */
    private class LocationLookupTask extends Thread {
        private GeoPoint coordinate;
        boolean centerOnResult;
        boolean showResult;

        Location resultItem;

        LocationLookupTask(GeoPoint pCoordinate) {
            // Defaults: no centering on the result and no result display.
            this(pCoordinate, false, false);
        }

        LocationLookupTask(GeoPoint pCoordinate, boolean pCenterOnResult) {
            this(pCoordinate, pCenterOnResult, false);
        }

        LocationLookupTask(GeoPoint pCoordinate, boolean pCenterOnResult, boolean pShowResult) {
            this.coordinate = pCoordinate;
            this.centerOnResult = pCenterOnResult;
            this.showResult = pShowResult;
        }

        @Override
        public void run() {
            super.run();

            ReverseGeocoder lResolver = new ReverseGeocoder(getContext());
            // Blocking lookup with an argument of 4; it runs on this thread, and the main thread
            // only receives the finished result.
            resultItem = lResolver.lookup(coordinate, 4);

            new Handler(Looper.getMainLooper()).post(new LookupResultRunnable(this));
        }
    }

    /**
     * Changes the map container between the list screen and the map fragment and keeps the
     * container margin, content mode and position action in step.
     */
    public class ViewSwitcher {
        public void showList() {
            // The list screen is created lazily but gets fresh entries on every call; any flyout
            // is closed before the list appears.
            if (listScreen == null) {
                listScreen = new MapListScreen(getContext(), BasicMapScreen.this, locationManager);
            }
            listScreen.setEntries(mapDataModel.getListEntries());
            if (flyoutManager != null)
                flyoutManager.setState(FlyoutManager.State.CLOSED);
            showFragment(listScreen);
            // The list gets a bottom margin equal to the content's bottom inset; showMap sets it
            // back to zero. Margins change even when showFragment returned early.
            ViewGroup.LayoutParams params = contentView.findViewById(de.talnolor.common.R.id.frag_map_container).getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams && mapContent != null) {
                ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, mapContent.getBottomInset());
            }
            if (mapContent != null) {
                mapContent.setMode("LIST");
            }
            // In system mode the mark-position action is hidden.
            updatePositionAction();
        }

        public void showMap() {
            // Dropping the list screen means the next showList creates a new one.
            listScreen = null;
            showFragment(mapView.getFragment());

            ViewGroup.LayoutParams params = contentView.findViewById(de.talnolor.common.R.id.frag_map_container).getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
            }
            if (mapContent != null) {
                mapContent.setMode("MAP");
            }
            updatePositionAction();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void showJourneyOverlay(Journey location) {
        overlayManager.showJourney(location);
    }

    public void setMapEnabled(boolean enabled) {
        this.mapView.setMapEnabled(enabled);
    }

    public void setFlyoutHeight(int height) {
        this.flyoutHeight = height;
    }

    private void handleBack() {
        // Back goes through three stages: an expanded flyout drops to opened, an opened flyout
        // closes and clears the selection, and only then does the return screen appear.
        if (flyoutManager != null && flyoutManager.getState() == FlyoutManager.State.EXPANDED) {
            flyoutManager.setState(FlyoutManager.State.OPENED);
        } else if (flyoutManager != null && flyoutManager.getState() == FlyoutManager.State.OPENED) {
            setFlyoutState(null);
        } else {
            getScreenNavigation().show(returnScreen, null, 9);
        }
    }

    private void openLocationSearch() {
        // The request code has to match the one ItemSelectionCallback checks; otherwise the search
        // result is ignored.
        LocationSearchScreen locSearch = new LocationSearchScreen.Builder(getContext(), getCurrentScreen(), new ItemSelectionCallback())
                .setRequestCode(290882).build();

        getScreenNavigation().show(locSearch, null, 7);
    }

    private void updatePositionAction() {
        if (positionAction != null)
            positionAction.setVisible(!isSystemModeActive());
    }

    /**
     * Visible only when settings are enabled and the entries have options; two entries with 3
     * options and null options count 3 + 0 = 3, so the action is visible.
     */
    protected void updateSearchVisibility() {
        if (settingsAction == null) {
            return;
        }

        if (mapConfig.isSettingsEnabled()) {
            int selectionCount = 0;

            for (MapSettingsEntry selectionItem : selectionItems) {
                selectionCount += selectionItem.getOptions() != null ? selectionItem.getOptions().size() : 0;
            }

            settingsAction.setVisible(selectionCount > 0);
        } else {
            settingsAction.setVisible(false);
        }
    }

    /**
     * Hides the action without looking at entries or configuration; a later updateSearchVisibility
     * can show it again.
     */
    protected void hideSettingsAction() {
        if (settingsAction != null) {
            settingsAction.setVisible(false);
        }
    }

    /**
     * Callback for settings item
     */
    public void openSettings() {
        // The current zoom, 0 without a map component, goes into the settings model; the
        // configuration chooses the tabbed or untabbed screen, and either receives the same
        // selection list object this screen holds.
        Tracker.trackEvent("mobilitymap-options-pressed");
        float currentZoom = mapView != null ? mapView.getZoom() : 0f;
        MapSettingsModel settingsModel = new MapSettingsModel(currentZoom);
        Screen settingsScreen = mapConfig.isUntabbedSettings()
                ? new MapSettingsUntabbedScreen(talnolorContext, getCurrentScreen(), selectionItems, settingsModel)
                : new MapSettingsTabbedScreen(talnolorContext, getCurrentScreen(), selectionItems, settingsModel);

        talnolorContext.getScreenNavigation().show(settingsScreen, null, 7);
    }

    private Screen getCurrentScreen() {
        // The current screen becomes the return target of the settings and search screens.
        Screen returnScreen = talnolorContext.getScreenNavigation().getCurrentScreen(true);
        return returnScreen;
    }

    /**
     * enabling/disabling/showing the user position
     */
    public void showUserPosition(boolean enable) {
        // Passes the flag on to the map component, when there is one.
        if (mapView != null) {
            mapView.showUserPosition(enable);
        }
    }

    public void setInteractionEnabled(boolean interactionEnabled) {
        // Stored as well, so onResume can apply the lock again.
        this.interactionEnabled = interactionEnabled;
        mapView.setInteractionLocked(!interactionEnabled);
    }

    public boolean getInteractionEnabled() {
        return interactionEnabled;
    }

    public void showNotificationHint(int hintTextRes) {
        // Shows a notification-type hint through the hint manager.
        this.hintManager.showHint(TalnolorDataTypes.MapHintType.NOTIFICATION, hintTextRes);
    }

    public void showLoadingHint(int hintTextRes) {
        // Shows the hint as a loading indicator.
        this.hintManager.showHint(TalnolorDataTypes.MapHintType.LOADING_INDICATOR, hintTextRes);
    }

    public void postHint(int hintTextRes, Runnable runnable) {
        // Shows an action hint whose runnable belongs to the hint manager, the same path
        // ScreenMapListener.onHint uses.
        this.hintManager.showActionHint(hintTextRes, runnable);
    }

    public void enablePreviewModeDefault(@Nullable View.OnClickListener listener) {
        // Uses the home module map description for accessibility.
        enablePreviewMode(listener, getContext().getResources().getString(de.talnolor.common.R.string.haf_descr_home_module_map));
    }

    /**
     * Can be called before the view exists: the flag and listener are stored and onCreateView
     * calls this again. It hides header, footer, content, additional content, shortcuts and
     * flyout, and hides the map container with its descendants from accessibility services, so the
     * click receiver's description is what they report.
     */
    public void enablePreviewMode(@Nullable View.OnClickListener listener, @Nullable String pDescription) {
        previewModeEnabled = true;
        previewClickListener = listener;

        if (this.previewClickReceiver != null) {
            this.previewClickReceiver.setOnClickListener(listener);
            this.previewClickReceiver.setClickable(true);
        }
        setPreviewDescription(pDescription);

        if (this.headerView != null) {
            this.headerView.setVisibility(View.GONE);
        }

        if (this.footerView != null) {
            this.footerView.setVisibility(View.GONE);
        }

        if (this.mapContent != null) {
            this.mapContent.setVisibility(View.GONE);
        }

        if (additionalContent != null) {
            additionalContent.setVisibility(View.GONE);
        }

        if (contentView != null) {
            View shortcuts = contentView.findViewById(de.talnolor.common.R.id.view_map_fastselector);
            if (shortcuts != null) {
                shortcuts.setVisibility(View.GONE);
            }

            View flyout = contentView.findViewById(de.talnolor.common.R.id.map_flyout);
            if (flyout != null) {
                flyout.setVisibility(View.GONE);
            }

            View contentFrame = contentView.findViewById(de.talnolor.common.R.id.frag_map_container);
            if (contentFrame != null) {
                ViewCompat.setImportantForAccessibility(contentFrame, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    public void setPreviewDescription(String previewDescription) {
        // Stored so that onCreateView can apply it to a click receiver created later.
        this.previewDescription = previewDescription;

        if (this.previewClickReceiver != null) {
            this.previewClickReceiver.setContentDescription(previewDescription);
        }
    }

    public void setPreviewClickListener(@Nullable View.OnClickListener listener) {
        this.previewClickListener = listener;
        // Outside preview mode the listener is only stored; enablePreviewMode applies it later.
        if (previewModeEnabled && this.previewClickReceiver != null) {
            this.previewClickReceiver.setOnClickListener(previewClickListener);
        }
    }


    public Location getSelectedItem() {
        // Returns null when there is no selection manager.
        if (selectionManager != null) {
            return selectionManager.getSelectedLocation();
        }

        return null;
    }

    public void selectItem(Location item) {
        if (selectionManager != null) {
            selectionManager.setSelectedLocation(item);
            // A non-null location replaces a selected coordinate; null clears only the location
            // and leaves any coordinate selected.
            if (item != null) {
                selectionManager.setSelectedCoordinate((GeoPoint) null);
            }
        }
    }

    public void setSelectedCoordinate(GeoPoint coordinate) {
        if (selectionManager != null) {
            selectionManager.setSelectedCoordinate(coordinate);
        }
    }

    public void focusItem(Location item, boolean centerOnLocation) {
        // FocusLocationRunnable is posted first; moveCamera posts its own runnable to the same
        // main looper afterwards, so both run in that order. An item outside the map area gets the
        // outside-area hint instead of a camera move.
        new Handler(Looper.getMainLooper()).post(new FocusLocationRunnable(this, item, centerOnLocation));
        this.moveCamera(new CameraParameters()
                .setPoints(new GeoPoint[]{item.getGeoPoint()})
                .setZoom(14.5f)
                .setAnimated(false));
    }

    public void deselectItem(Location item) {
        // Only acts when the given item equals the current selection; then location, coordinate
        // and flyout are cleared together.
        if (selectionManager != null && selectionManager.hasSelection() && selectionManager.getSelectedLocation().equals(item)) {
            selectionManager.setSelectedLocation((Location) null);
            selectionManager.setSelectedCoordinate((GeoPoint) null);
            if (flyoutManager != null) {
                flyoutManager.setState(FlyoutManager.State.CLOSED);
            }
        }
    }

    public void redrawMap() {
        // Redraws only when a map component exists.
        if (mapView != null) {
            mapView.redraw();
        }
    }

    public void setOverlayVisible(boolean visible) {
        // Changes overlay visibility only when an overlay manager exists.
        if (overlayManager != null) {
            overlayManager.setVisible(visible);
        }
    }

    public boolean isOverlayVisible() {
        // False when there is no overlay manager.
        return overlayManager != null && overlayManager.isVisible();
    }

    public void showOverlayItem(Location item) {
        // Passes the location to the overlay manager for display, if one exists.
        if (overlayManager != null) {
            overlayManager.showLocation(item);
        }
    }

    @NonNull
    public List<Location> getItemsInArea(@Nullable GeoPoint[] area) {
        // Fewer than two area points return every location unfiltered. Otherwise the box spans all
        // given points, edges included: for (10, 20) and (30, 5) it is lat 10..30 and lon 5..20,
        // so a location at (30, 21) is removed because 21 > 20. Removal goes through the list's
        // iterator.
        List<Location> mapItems = mapView.getLocations();
        if (area != null && area.length >= 2) {
            int minLon = area[0].getLongitude();
            int maxLat = area[0].getLatitude();
            int maxLon = area[0].getLongitude();
            int minLat = area[0].getLatitude();

            for (GeoPoint mapCoordinate : area) {
                minLon = Math.min(minLon, mapCoordinate.getLongitude());
                maxLat = Math.max(maxLat, mapCoordinate.getLatitude());
                maxLon = Math.max(maxLon, mapCoordinate.getLongitude());
                minLat = Math.min(minLat, mapCoordinate.getLatitude());
            }

            Iterator<Location> iterator = mapItems.iterator();
            while (iterator.hasNext()) {
                GeoPoint coordinate = iterator.next().getGeoPoint();
                if (coordinate.getLongitude() < minLon || coordinate.getLongitude() > maxLon || coordinate.getLatitude() < minLat || coordinate.getLatitude() > maxLat) {
                    iterator.remove();
                }
            }
        }

        return mapItems;
    }

    @Nullable
    public GeoPoint getCenterCoordinate() {
        // Returns the map component's current center.
        return mapView.getCenter();
    }

    public Point toScreenPoint(GeoPoint coordinate, Point reuse) {
        // Passes the reuse point straight to the map component.
        return this.mapView.toScreenPoint(coordinate, reuse);
    }

    public GeoPoint toGeoCoordinate(Point screenPoint) {
        // Converts the screen point's x and y through the map component.
        return this.mapView.toGeoPoint(screenPoint.x, screenPoint.y);
    }

    public void filterByProducts(int productMask) {
        // Silently does nothing when quick selection is missing or disabled, but throws when the
        // configuration does not allow an external product filter.
        if (mapConfig.getQuickSelection() == null || mapConfig.getQuickSelection().getEnabled() == null || !mapConfig.getQuickSelection().getEnabled()) {
            return;
        }

        if (!mapConfig.isExternalProductFilterEnabled()) {
            throw new UnsupportedOperationException("no valid configuration for externalProductFilterEnabled");
        }

        for (QuickSelectionGroup category : mapConfig.getQuickSelection().getQuickSelectionGroup()) {
            for (QuickSelectionItem quickSelectionItem : category.getQuickSelectionItem()) {
                if (quickSelectionItem.getLayerRef() != null && quickSelectionItem.getLayerRef().getProductMask() != null) {
                    // A mask of 0 enables every item; otherwise an item is enabled when its mask
                    // shares a bit: filter 0b0110 enables an item with 0b0100 and disables one
                    // with 0b1000. Items without a layer mask stay as they are.
                    boolean enableItem = productMask == 0 || (quickSelectionItem.getLayerRef().getProductMask() & productMask) != 0;

                    mapDataModel.setQuickSelectionItemEnabled(quickSelectionItem, enableItem);
                }

            }
        }
    }

    @Keep
    public void setMapPaddingTop(int topPadding) {
        // Keeps the stored left, right and bottom values and changes only the top.
        setMapPadding(paddingLeft, topPadding, paddingRight, paddingBottom);
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        // Affects only later setMapPadding calls; padding already applied stays.
        this.paddingEnabled = paddingEnabled;
    }

    /**
     * Ignored and not stored while padding is disabled. Without a view the values are stored for
     * onCreateView; with one they go to the map component and to the content view through
     * ViewPaddingHelper.
     */
    public void setMapPadding(int left, int top, int right, int bottom) {
        if (!paddingEnabled) {
            return;
        }

        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;

        if (contentView == null) {
            pendingPadding = true;
        } else {
            mapView.setPadding(left, top, right, bottom);

            new ViewPaddingHelper(contentView).apply(left, top, right, bottom);
        }
    }

}
