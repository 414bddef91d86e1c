/*
 * Resolves data-binding objects for 65 layouts. A layout resource id is first turned into a small
 * local id through a sparse lookup. A switch on that local id then checks the root view's tag and
 * builds the matching binding class. A second table, held in a nested class, maps a root tag
 * string back to a layout resource id, so a caller holding only a tag can get the layout id and
 * then the binding. Both tables are filled once in static initializers and only read afterwards,
 * and layouts not listed yield null or 0.
 */
package meltaren.reply.eu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvera.easyway.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ClickableButtonsBinding;
import app.ui.binding.ColorLabelBinding;
import app.ui.binding.CounterBindingImpl;
import app.ui.binding.DashAnalogWidgetBinding;
import app.ui.binding.DranoBexItemBinding;
import app.ui.binding.DseRecapBinding;
import app.ui.binding.DseRecapTrendCardScoreBinding;
import app.ui.binding.DseRecapTrendsBinding;
import app.ui.binding.ErrorStateBinding;
import app.ui.binding.RenroDexWidgetBinding;
import app.ui.binding.FidelityClubInfoBinding;
import app.ui.binding.FidelityClubTermsBinding;
import app.ui.binding.FidelityClubWelcomeBinding;
import app.ui.binding.FidelityCountryButtonBinding;
import app.ui.binding.FidelityProgressBinding2;
import app.ui.binding.FidelityScoreCardBinding;
import app.ui.binding.FragmentHomeSectionBinding;
import app.ui.binding.GarageListBinding;
import app.ui.binding.HomeButtonBinding;
import app.ui.binding.IndicatorItemBinding;
import app.ui.binding.ItemDseRecapFidelityJoinBinding;
import app.ui.binding.ItemFidelityCountryBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.ConstraintTextBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.MaterialCardBinding;
import app.ui.binding.ProfileMenuBinding;
import app.ui.binding.NotificationDialogBinding;
import app.ui.binding.NotificationItemBinding2;
import app.ui.binding.NotificationItemBinding3;
import app.ui.binding.PagerSwitchBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.ScoreTrendBinding;
import app.ui.binding.ScoreTrendBinding2;
import app.ui.binding.PairDcBinding;
import app.ui.binding.ScoreTrendBinding3;
import app.ui.binding.FidelityScoreBinding3;
import app.ui.binding.SignUpButtonBinding;
import app.ui.binding.RecapScoresBindingImpl;
import app.ui.binding.RecyclerFabBinding;
import app.ui.binding.RecyclerListBinding2;
import app.ui.binding.RecyclerLoadingBindingImpl;
import app.ui.binding.RecyclerSectionBinding;
import app.ui.binding.RefreshableListBinding;
import app.ui.binding.RequestDialogBindingImpl;
import app.ui.binding.SearchingIndicatorBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.SpaceValueBinding;
import app.ui.binding.StatItemBinding;
import app.ui.binding.StatusTextBinding;
import app.ui.binding.SwipeListBinding;
import app.ui.binding.TextCardBinding;
import app.ui.binding.TextInfoBinding;
import app.ui.binding.TitleDescButtonBinding;
import app.ui.binding.TopLevelPrizesBinding;
import app.ui.binding.TripInfoWidgetBinding;
import app.ui.binding.TwoTextBinding;
import app.ui.binding.VehicleItemBinding;
import app.ui.binding.VehiclePlateChecksBinding;
import app.ui.binding.WarningBinding;
import app.ui.binding.CurrentValueBinding;
import app.ui.binding.TvValueBinding;
import app.ui.binding.ProgressSliderBinding;
import app.ui.binding.ScoreSummaryBinding;
import app.ui.binding.HomeDseWidgetBinding;

/**
 * Every layout appears in four places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and an entry in
 * LayoutTagMap. Adding or removing a layout means touching all four, or the tag lookup and the
 * binder switch will disagree about it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run from 1 to 65 with no gaps and follow the layout names in alphabetical order.
   * They start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not one of these layouts". A constant set to 0 could never reach
   * its case.
   */
  private static final int LAYOUT_CHECKABLETEXTVIEW = 1;

  /**
   * Ids 2 to 8 belong to the dialog_ layouts, grouped only by the alphabetical order. Each value
   * must stay unique, because two constants with the same value would be duplicate case labels and
   * the switch would not compile.
   */
  private static final int LAYOUT_DIALOGANSCONTACTS = 2;

  private static final int LAYOUT_DIALOGEXTDASHWIDGETS = 3;

  private static final int LAYOUT_DIALOGFIDELITYCLUBINFO = 4;

  private static final int LAYOUT_DIALOGFIDELITYCLUBSUBSCRIPTIONSUCCESS = 5;

  private static final int LAYOUT_DIALOGIVECOONNOTAVAILABLE = 6;

  private static final int LAYOUT_DIALOGNOTIFICATION = 7;

  private static final int LAYOUT_DIALOGREQUESTBEMPERMISSIONS = 8;

  /**
   * Ids 9 to 22 cover the fragment_ layouts. Renumbering them is harmless as long as every use
   * goes through the constant name, as the lookup puts and case labels do.
   */
  private static final int LAYOUT_FRAGMENTDRIVERCARDWELCOME = 9;

  private static final int LAYOUT_FRAGMENTDSERECAP = 10;

  private static final int LAYOUT_FRAGMENTEXTDASHBOARD = 11;

  private static final int LAYOUT_FRAGMENTFIDELITYCLUBTERMS = 12;

  private static final int LAYOUT_FRAGMENTFIDELITYCLUBWELCOME = 13;

  private static final int LAYOUT_FRAGMENTFIDELITYCOUNTRIES = 14;

  private static final int LAYOUT_FRAGMENTFIDELITYFUNCTIONALITYCHECK = 15;

  private static final int LAYOUT_FRAGMENTFIDELITYLOCKEDCOUNTRY = 16;

  private static final int LAYOUT_FRAGMENTGARAGE = 17;

  private static final int LAYOUT_FRAGMENTHOMESECTION = 18;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 19;

  private static final int LAYOUT_FRAGMENTTRIPINFO = 20;

  private static final int LAYOUT_FRAGMENTUSERNOTIFICATIONS = 21;

  private static final int LAYOUT_FRAGMENTVEHICLENOTIFICATIONS = 22;

  /**
   * Ids 23 to 52 cover the item_ layouts, the largest block. The numbers carry no meaning beyond
   * being distinct positive switch keys.
   */
  private static final int LAYOUT_ITEMANSCONTACTSHEADER = 23;

  private static final int LAYOUT_ITEMANSCONTACTSNUMBER = 24;

  private static final int LAYOUT_ITEMDSERECAPAMBASSADORPRIZES = 25;

  private static final int LAYOUT_ITEMDSERECAPEMPTYTIPS = 26;

  private static final int LAYOUT_ITEMDSERECAPFIDELITYJOIN = 27;

  private static final int LAYOUT_ITEMDSERECAPFIDELITYLEVEL = 28;

  private static final int LAYOUT_ITEMDSERECAPLASTSCORE = 29;

  private static final int LAYOUT_ITEMDSERECAPLASTTRIP = 30;

  private static final int LAYOUT_ITEMDSERECAPPOINTSBALANCE = 31;

  private static final int LAYOUT_ITEMDSERECAPREALTIME = 32;

  private static final int LAYOUT_ITEMDSERECAPSECTIONHEADER = 33;

  private static final int LAYOUT_ITEMDSERECAPTIP = 34;

  private static final int LAYOUT_ITEMDSERECAPWARNING = 35;

  private static final int LAYOUT_ITEMEXTDASHWIDGETSELECTION = 36;

  private static final int LAYOUT_ITEMEXTDASHBOARDGAUGEWIDGET = 37;

  private static final int LAYOUT_ITEMEXTDASHBOARDSIMPLEWIDGET = 38;

  private static final int LAYOUT_ITEMEXTDASHBOARDWIDGETHEADER = 39;

  private static final int LAYOUT_ITEMFIDELITYCOUNTRY = 40;

  private static final int LAYOUT_ITEMGARAGEVEHICLE = 41;

  private static final int LAYOUT_ITEMLOADINGPROGRESS = 42;

  private static final int LAYOUT_ITEMNOCONTENT = 43;

  private static final int LAYOUT_ITEMSPACE = 44;

  private static final int LAYOUT_ITEMTRIPINFO = 45;

  private static final int LAYOUT_ITEMTRIPINFOSIMPLE = 46;

  private static final int LAYOUT_ITEMTRIPINFOWIDGET = 47;

  private static final int LAYOUT_ITEMTRIPINFOWIDGETHEADER = 48;

  private static final int LAYOUT_ITEMUSERNOTIFICATION = 49;

  private static final int LAYOUT_ITEMVEHICLENOTIFICATION = 50;

  private static final int LAYOUT_ITEMVERTICALBUTTON = 51;

  private static final int LAYOUT_ITEMWIFINETWORK = 52;

  /**
   * The single menu_ layout takes id 53, between the item_ and partial_ blocks, which keeps the
   * alphabetical run unbroken.
   */
  private static final int LAYOUT_MENUBOTTOMSHEETDIALOG = 53;

  /**
   * Ids 54 to 60 cover the partial_ layouts.
   */
  private static final int LAYOUT_PARTIALDSERECAPCARDSCORE = 54;

  private static final int LAYOUT_PARTIALDSERECAPHORIZONTALSCORE = 55;

  private static final int LAYOUT_PARTIALDSERECAPTRENDCARDSCORE = 56;

  private static final int LAYOUT_PARTIALHOMEDEWIDGETMISSINGDC = 57;

  private static final int LAYOUT_PARTIALHOMEDSEWIDGETINDEX = 58;

  private static final int LAYOUT_PARTIALWIDGETDSEFIDELITYSCORE = 59;

  private static final int LAYOUT_PARTIALWIDGETDSEFIDELITYSIGNUP = 60;

  /**
   * Ids 61 to 65 cover the widget_ layouts.
   */
  private static final int LAYOUT_WIDGETEXTDASHANALOG = 61;

  private static final int LAYOUT_WIDGETEXTDASHDIGITAL = 62;

  private static final int LAYOUT_WIDGETFIDELITYLEVELPROGRESS = 63;

  private static final int LAYOUT_WIDGETFIDELITYSCORE = 64;

  /**
   * 65 is the highest local id and equals the number of layouts, which is also the initial
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_WIDGETHOMEDSE = 65;

  // Maps R.layout ids to the local ids switched on in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // This block runs once, during class initialization and before any method can read the table,
    // so getDataBinder never sees a partly filled lookup. Keys are the generated R.layout values
    // and values are the local constants. Putting the same R.layout key twice would silently keep
    // only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkable_text_view, LAYOUT_CHECKABLETEXTVIEW);
    // Each put pairs a layout with the constant whose name is that layout name upper-cased with
    // the underscores removed. For example, dialog_ans_contacts pairs with
    // LAYOUT_DIALOGANSCONTACTS, which keeps each pairing easy to check by eye.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ans_contacts, LAYOUT_DIALOGANSCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ext_dash_widgets, LAYOUT_DIALOGEXTDASHWIDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fidelity_club_info, LAYOUT_DIALOGFIDELITYCLUBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fidelity_club_subscription_success, LAYOUT_DIALOGFIDELITYCLUBSUBSCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_iveco_on_not_available, LAYOUT_DIALOGIVECOONNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification, LAYOUT_DIALOGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_bem_permissions, LAYOUT_DIALOGREQUESTBEMPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_card_welcome, LAYOUT_FRAGMENTDRIVERCARDWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dse_recap, LAYOUT_FRAGMENTDSERECAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ext_dashboard, LAYOUT_FRAGMENTEXTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fidelity_club_terms, LAYOUT_FRAGMENTFIDELITYCLUBTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fidelity_club_welcome, LAYOUT_FRAGMENTFIDELITYCLUBWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fidelity_countries, LAYOUT_FRAGMENTFIDELITYCOUNTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fidelity_functionality_check, LAYOUT_FRAGMENTFIDELITYFUNCTIONALITYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fidelity_locked_country, LAYOUT_FRAGMENTFIDELITYLOCKEDCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garage, LAYOUT_FRAGMENTGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_section, LAYOUT_FRAGMENTHOMESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_info, LAYOUT_FRAGMENTTRIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_notifications, LAYOUT_FRAGMENTUSERNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_notifications, LAYOUT_FRAGMENTVEHICLENOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ans_contacts_header, LAYOUT_ITEMANSCONTACTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ans_contacts_number, LAYOUT_ITEMANSCONTACTSNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_ambassador_prizes, LAYOUT_ITEMDSERECAPAMBASSADORPRIZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_empty_tips, LAYOUT_ITEMDSERECAPEMPTYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_fidelity_join, LAYOUT_ITEMDSERECAPFIDELITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_fidelity_level, LAYOUT_ITEMDSERECAPFIDELITYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_last_score, LAYOUT_ITEMDSERECAPLASTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_last_trip, LAYOUT_ITEMDSERECAPLASTTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_points_balance, LAYOUT_ITEMDSERECAPPOINTSBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_real_time, LAYOUT_ITEMDSERECAPREALTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_section_header, LAYOUT_ITEMDSERECAPSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_tip, LAYOUT_ITEMDSERECAPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dse_recap_warning, LAYOUT_ITEMDSERECAPWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ext_dash_widget_selection, LAYOUT_ITEMEXTDASHWIDGETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ext_dashboard_gauge_widget, LAYOUT_ITEMEXTDASHBOARDGAUGEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ext_dashboard_simple_widget, LAYOUT_ITEMEXTDASHBOARDSIMPLEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ext_dashboard_widget_header, LAYOUT_ITEMEXTDASHBOARDWIDGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fidelity_country, LAYOUT_ITEMFIDELITYCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_garage_vehicle, LAYOUT_ITEMGARAGEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_progress, LAYOUT_ITEMLOADINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_content, LAYOUT_ITEMNOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_space, LAYOUT_ITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_info, LAYOUT_ITEMTRIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_info_simple, LAYOUT_ITEMTRIPINFOSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_info_widget, LAYOUT_ITEMTRIPINFOWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_info_widget_header, LAYOUT_ITEMTRIPINFOWIDGETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_notification, LAYOUT_ITEMUSERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_notification, LAYOUT_ITEMVEHICLENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_button, LAYOUT_ITEMVERTICALBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_network, LAYOUT_ITEMWIFINETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_bottom_sheet_dialog, LAYOUT_MENUBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_dse_recap_card_score, LAYOUT_PARTIALDSERECAPCARDSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_dse_recap_horizontal_score, LAYOUT_PARTIALDSERECAPHORIZONTALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_dse_recap_trend_card_score, LAYOUT_PARTIALDSERECAPTRENDCARDSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_home_de_widget_missing_dc, LAYOUT_PARTIALHOMEDEWIDGETMISSINGDC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_home_dse_widget_index, LAYOUT_PARTIALHOMEDSEWIDGETINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_widget_dse_fidelity_score, LAYOUT_PARTIALWIDGETDSEFIDELITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_widget_dse_fidelity_sign_up, LAYOUT_PARTIALWIDGETDSEFIDELITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ext_dash_analog, LAYOUT_WIDGETEXTDASHANALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ext_dash_digital, LAYOUT_WIDGETEXTDASHDIGITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_fidelity_level_progress, LAYOUT_WIDGETFIDELITYLEVELPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_fidelity_score, LAYOUT_WIDGETFIDELITYSCORE);
    // After this last put the table holds 65 entries. A layout present in R.layout but without a
    // put here is a lookup miss and gets no binding from this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_home_dse, LAYOUT_WIDGETHOMEDSE);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id chooses the case, and the
   * view's tag must then name that same layout, so a view inflated from one layout cannot be bound
   * as another. The method returns null only when the layout id is not in the lookup; a known
   * layout with a missing or mismatched tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A miss yields 0, the SparseIntArray default. For example, an R.layout id that was never put
    // here maps to 0 and drops straight to the final return null. The lookup is a binary search
    // over the sorted keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check sits inside this guard, so views for unknown layouts are never inspected and
    // may carry no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. It is typed as Object, so a tag that is not
      // a String simply fails the equals test in its case.
      final Object tag = view.getTag();
      // A null tag on a known layout is treated as an error rather than a miss, so the caller gets
      // a RuntimeException, not null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is a case for each of the 65 local ids, and each case ends in a return or a throw.
      // Because the guard above admits only positive values from the lookup, control never leaves
      // this switch without returning or throwing.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag: "layout/" plus the layout name plus "_0". Traced
        // through for one layout, R.layout.item_space looks up to 44, and case 44 accepts only
        // "layout/item_space_0" and builds SpaceValueBinding. The tag "layout/item_space_1", or a
        // tag from any other layout, falls through to the throw.
        case  LAYOUT_CHECKABLETEXTVIEW: {
          // The string literal sits on the left of equals, so a tag of any other type compares
          // false instead of raising a cast error.
          if ("layout/checkable_text_view_0".equals(tag)) {
            // The class built for a layout is fixed by its case alone, and its name need not echo
            // the layout name, as here. Find a layout by its name in this switch, not by the
            // binding class name, before changing which binding it gets.
            return new LabelBinding(bindingComponent, view);
          }
          // The message carries the tag that actually arrived. For example, a root tagged
          // "layout/item_space_0" passed with R.layout.checkable_text_view reports "Received:
          // layout/item_space_0", which points at the mixed-up layout.
          throw new IllegalArgumentException("The tag for checkable_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSCONTACTS: {
          if ("layout/dialog_ans_contacts_0".equals(tag)) {
            // Every case passes bindingComponent and view straight into the constructor. The
            // mapper keeps no reference to the binding it returns, so each call yields a fresh
            // object that the caller owns.
            return new RecyclerSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ans_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXTDASHWIDGETS: {
          if ("layout/dialog_ext_dash_widgets_0".equals(tag)) {
            return new RecyclerListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ext_dash_widgets is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIDELITYCLUBINFO: {
          if ("layout/dialog_fidelity_club_info_0".equals(tag)) {
            return new FidelityClubInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fidelity_club_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIDELITYCLUBSUBSCRIPTIONSUCCESS: {
          if ("layout/dialog_fidelity_club_subscription_success_0".equals(tag)) {
            return new TitleDescButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fidelity_club_subscription_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIVECOONNOTAVAILABLE: {
          if ("layout/dialog_iveco_on_not_available_0".equals(tag)) {
            return new ErrorStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_iveco_on_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATION: {
          if ("layout/dialog_notification_0".equals(tag)) {
            return new NotificationDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTBEMPERMISSIONS: {
          if ("layout/dialog_request_bem_permissions_0".equals(tag)) {
            // Some layouts are paired with classes whose names end in Impl. They are built exactly
            // like the rest, from the component and the root view.
            return new RequestDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_bem_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERCARDWELCOME: {
          if ("layout/fragment_driver_card_welcome_0".equals(tag)) {
            return new ClickableButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_card_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDSERECAP: {
          if ("layout/fragment_dse_recap_0".equals(tag)) {
            return new RecyclerLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dse_recap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTDASHBOARD: {
          if ("layout/fragment_ext_dashboard_0".equals(tag)) {
            return new RecyclerFabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ext_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIDELITYCLUBTERMS: {
          if ("layout/fragment_fidelity_club_terms_0".equals(tag)) {
            return new FidelityClubTermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fidelity_club_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIDELITYCLUBWELCOME: {
          if ("layout/fragment_fidelity_club_welcome_0".equals(tag)) {
            return new FidelityClubWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fidelity_club_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIDELITYCOUNTRIES: {
          if ("layout/fragment_fidelity_countries_0".equals(tag)) {
            return new FidelityCountryButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fidelity_countries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIDELITYFUNCTIONALITYCHECK: {
          if ("layout/fragment_fidelity_functionality_check_0".equals(tag)) {
            return new VehiclePlateChecksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fidelity_functionality_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIDELITYLOCKEDCOUNTRY: {
          if ("layout/fragment_fidelity_locked_country_0".equals(tag)) {
            return new HomeButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fidelity_locked_country is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGARAGE: {
          if ("layout/fragment_garage_0".equals(tag)) {
            return new GarageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESECTION: {
          if ("layout/fragment_home_section_0".equals(tag)) {
            return new FragmentHomeSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_section is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new PagerSwitchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPINFO: {
          if ("layout/fragment_trip_info_0".equals(tag)) {
            return new DranoBexItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERNOTIFICATIONS: {
          if ("layout/fragment_user_notifications_0".equals(tag)) {
            return new RefreshableListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLENOTIFICATIONS: {
          if ("layout/fragment_vehicle_notifications_0".equals(tag)) {
            return new SwipeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSCONTACTSHEADER: {
          if ("layout/item_ans_contacts_header_0".equals(tag)) {
            return new TextInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ans_contacts_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSCONTACTSNUMBER: {
          if ("layout/item_ans_contacts_number_0".equals(tag)) {
            return new StatusTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ans_contacts_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPAMBASSADORPRIZES: {
          if ("layout/item_dse_recap_ambassador_prizes_0".equals(tag)) {
            return new TopLevelPrizesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_ambassador_prizes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPEMPTYTIPS: {
          if ("layout/item_dse_recap_empty_tips_0".equals(tag)) {
            return new MaterialCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_empty_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPFIDELITYJOIN: {
          if ("layout/item_dse_recap_fidelity_join_0".equals(tag)) {
            return new ItemDseRecapFidelityJoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_fidelity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPFIDELITYLEVEL: {
          if ("layout/item_dse_recap_fidelity_level_0".equals(tag)) {
            // FidelityProgressBinding2 is the class paired with this layout. Keep the numbered
            // class name exactly as written when editing this case.
            return new FidelityProgressBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_fidelity_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPLASTSCORE: {
          if ("layout/item_dse_recap_last_score_0".equals(tag)) {
            return new DseRecapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_last_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPLASTTRIP: {
          if ("layout/item_dse_recap_last_trip_0".equals(tag)) {
            return new RecapScoresBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_last_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPPOINTSBALANCE: {
          if ("layout/item_dse_recap_points_balance_0".equals(tag)) {
            return new FidelityScoreCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_points_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPREALTIME: {
          if ("layout/item_dse_recap_real_time_0".equals(tag)) {
            return new DseRecapTrendsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_real_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPSECTIONHEADER: {
          if ("layout/item_dse_recap_section_header_0".equals(tag)) {
            return new IndicatorItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPTIP: {
          if ("layout/item_dse_recap_tip_0".equals(tag)) {
            return new TextCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDSERECAPWARNING: {
          if ("layout/item_dse_recap_warning_0".equals(tag)) {
            return new WarningBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dse_recap_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTDASHWIDGETSELECTION: {
          if ("layout/item_ext_dash_widget_selection_0".equals(tag)) {
            return new TwoTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ext_dash_widget_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTDASHBOARDGAUGEWIDGET: {
          if ("layout/item_ext_dashboard_gauge_widget_0".equals(tag)) {
            return new DashAnalogWidgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ext_dashboard_gauge_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTDASHBOARDSIMPLEWIDGET: {
          if ("layout/item_ext_dashboard_simple_widget_0".equals(tag)) {
            return new RenroDexWidgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ext_dashboard_simple_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTDASHBOARDWIDGETHEADER: {
          if ("layout/item_ext_dashboard_widget_header_0".equals(tag)) {
            return new VehicleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ext_dashboard_widget_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIDELITYCOUNTRY: {
          if ("layout/item_fidelity_country_0".equals(tag)) {
            return new ItemFidelityCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fidelity_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGARAGEVEHICLE: {
          if ("layout/item_garage_vehicle_0".equals(tag)) {
            return new ColorLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_garage_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGPROGRESS: {
          if ("layout/item_loading_progress_0".equals(tag)) {
            return new SearchingIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOCONTENT: {
          if ("layout/item_no_content_0".equals(tag)) {
            return new CounterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACE: {
          if ("layout/item_space_0".equals(tag)) {
            return new SpaceValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPINFO: {
          if ("layout/item_trip_info_0".equals(tag)) {
            return new DseRecapTrendCardScoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPINFOSIMPLE: {
          if ("layout/item_trip_info_simple_0".equals(tag)) {
            return new StatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_info_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPINFOWIDGET: {
          if ("layout/item_trip_info_widget_0".equals(tag)) {
            return new TripInfoWidgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_info_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPINFOWIDGETHEADER: {
          if ("layout/item_trip_info_widget_header_0".equals(tag)) {
            return new SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_info_widget_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERNOTIFICATION: {
          if ("layout/item_user_notification_0".equals(tag)) {
            // NotificationItemBinding2 and NotificationItemBinding3 are different classes, paired
            // here with the user and vehicle notification item layouts respectively. Keep each
            // numbered class with the layout it is paired with here.
            return new NotificationItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLENOTIFICATION: {
          if ("layout/item_vehicle_notification_0".equals(tag)) {
            return new NotificationItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALBUTTON: {
          if ("layout/item_vertical_button_0".equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFINETWORK: {
          if ("layout/item_wifi_network_0".equals(tag)) {
            return new ConstraintTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_network is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUBOTTOMSHEETDIALOG: {
          if ("layout/menu_bottom_sheet_dialog_0".equals(tag)) {
            return new ProfileMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDSERECAPCARDSCORE: {
          if ("layout/partial_dse_recap_card_score_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_dse_recap_card_score is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDSERECAPHORIZONTALSCORE: {
          if ("layout/partial_dse_recap_horizontal_score_0".equals(tag)) {
            // ScoreTrendBinding, ScoreTrendBinding2 and ScoreTrendBinding3 are three distinct
            // classes. This switch assigns them to the horizontal-score, trend-card-score and
            // widget-index partial layouts; keep those pairings when editing the nearby cases.
            return new ScoreTrendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_dse_recap_horizontal_score is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDSERECAPTRENDCARDSCORE: {
          if ("layout/partial_dse_recap_trend_card_score_0".equals(tag)) {
            return new ScoreTrendBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_dse_recap_trend_card_score is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALHOMEDEWIDGETMISSINGDC: {
          if ("layout/partial_home_de_widget_missing_dc_0".equals(tag)) {
            return new PairDcBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_home_de_widget_missing_dc is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALHOMEDSEWIDGETINDEX: {
          if ("layout/partial_home_dse_widget_index_0".equals(tag)) {
            return new ScoreTrendBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_home_dse_widget_index is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALWIDGETDSEFIDELITYSCORE: {
          if ("layout/partial_widget_dse_fidelity_score_0".equals(tag)) {
            // FidelityScoreBinding3 belongs to the fidelity-score partial only. The
            // widget_fidelity_score layout further down is paired with a different class.
            return new FidelityScoreBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_widget_dse_fidelity_score is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALWIDGETDSEFIDELITYSIGNUP: {
          if ("layout/partial_widget_dse_fidelity_sign_up_0".equals(tag)) {
            return new SignUpButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for partial_widget_dse_fidelity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETEXTDASHANALOG: {
          if ("layout/widget_ext_dash_analog_0".equals(tag)) {
            return new CurrentValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_ext_dash_analog is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETEXTDASHDIGITAL: {
          if ("layout/widget_ext_dash_digital_0".equals(tag)) {
            return new TvValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_ext_dash_digital is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFIDELITYLEVELPROGRESS: {
          if ("layout/widget_fidelity_level_progress_0".equals(tag)) {
            return new ProgressSliderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_fidelity_level_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFIDELITYSCORE: {
          if ("layout/widget_fidelity_score_0".equals(tag)) {
            return new ScoreSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_fidelity_score is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETHOMEDSE: {
          if ("layout/widget_home_dse_0".equals(tag)) {
            return new HomeDseWidgetBinding(bindingComponent, view);
          }
          // The last case keeps the same accept-or-throw shape. No default branch is needed,
          // because the positive guard and the lookup's 65 values leave no value unmatched.
          throw new IllegalArgumentException("The tag for widget_home_dse is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the lookup. The method reads nothing but the shared
    // static table and its arguments, so concurrent calls do not interfere.
    return null;
  }

  /**
   * Handles layouts whose root is given as several views. It returns null on every path: at once
   * for null or empty input, and for any layout after the tag check, because no case here builds a
   * binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null and empty arrays are handled first, so views[0] below cannot throw an index or
    // null-pointer error on the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view form, so an unknown layout id skips the tag
    // check and goes straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      // As in the single-view form, a known layout whose first view has no tag throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for every known layout whose first view is tagged.
    return null;
  }

  /**
   * Converts a root tag string into an R.layout id, the reverse of the check done in the binder
   * switch. Its result feeds getDataBinder: "layout/item_space_0" gives R.layout.item_space, the
   * lookup maps that to 44, and case 44 accepts that same tag. Any other string, including a near
   * miss such as "layout/item_space_1", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched. That early exit also means a null tag
    // never triggers initialization of LayoutTagMap.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes LayoutTagMap, so its 65 puts run on the first getLayoutId
    // call with a non-null tag rather than when this class is loaded.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // A null result means the tag is unknown and becomes 0, the same "no layout" value the binder
    // lookup uses. Otherwise the Integer is unboxed to the layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Supplies no name for any id: null is returned for every localId passed in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reports exactly one dependency, the base-adapters mapper from the androidx data binding
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call, so repeated calls hand back distinct mapper objects
    // rather than a shared one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is a plain mutable ArrayList that belongs to the caller once returned; this class
    // keeps no reference to it.
    return result;
  }

  /**
   * Keeps the tag-to-layout table in its own class so that the table is built on first use by
   * getLayoutId, not when the outer class loads. Java runs that initialization only once, even
   * when several threads make the first call at the same moment.
   */
  private static class LayoutTagMap {
    /**
     * Keys are exact root tags in the "layout/<name>_0" form tested by the binder switch, and
     * values are R.layout ids, not the local LAYOUT_ constants. A requested capacity of 65 leaves
     * room for all 65 entries without a resize under the default load factor.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(65);

    static {
      // Each tag string here must match, character for character, the one tested in the matching
      // case, and each layout id must be one that INTERNAL_LAYOUT_ID_LOOKUP holds. Otherwise
      // getLayoutId returns an id whose case then rejects the very tag that produced it.
      tagToLayoutId.put("layout/checkable_text_view_0", R.layout.checkable_text_view);
      tagToLayoutId.put("layout/dialog_ans_contacts_0", R.layout.dialog_ans_contacts);
      tagToLayoutId.put("layout/dialog_ext_dash_widgets_0", R.layout.dialog_ext_dash_widgets);
      tagToLayoutId.put("layout/dialog_fidelity_club_info_0", R.layout.dialog_fidelity_club_info);
      tagToLayoutId.put("layout/dialog_fidelity_club_subscription_success_0", R.layout.dialog_fidelity_club_subscription_success);
      tagToLayoutId.put("layout/dialog_iveco_on_not_available_0", R.layout.dialog_iveco_on_not_available);
      tagToLayoutId.put("layout/dialog_notification_0", R.layout.dialog_notification);
      tagToLayoutId.put("layout/dialog_request_bem_permissions_0", R.layout.dialog_request_bem_permissions);
      tagToLayoutId.put("layout/fragment_driver_card_welcome_0", R.layout.fragment_driver_card_welcome);
      tagToLayoutId.put("layout/fragment_dse_recap_0", R.layout.fragment_dse_recap);
      tagToLayoutId.put("layout/fragment_ext_dashboard_0", R.layout.fragment_ext_dashboard);
      tagToLayoutId.put("layout/fragment_fidelity_club_terms_0", R.layout.fragment_fidelity_club_terms);
      tagToLayoutId.put("layout/fragment_fidelity_club_welcome_0", R.layout.fragment_fidelity_club_welcome);
      tagToLayoutId.put("layout/fragment_fidelity_countries_0", R.layout.fragment_fidelity_countries);
      tagToLayoutId.put("layout/fragment_fidelity_functionality_check_0", R.layout.fragment_fidelity_functionality_check);
      tagToLayoutId.put("layout/fragment_fidelity_locked_country_0", R.layout.fragment_fidelity_locked_country);
      tagToLayoutId.put("layout/fragment_garage_0", R.layout.fragment_garage);
      tagToLayoutId.put("layout/fragment_home_section_0", R.layout.fragment_home_section);
      tagToLayoutId.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      tagToLayoutId.put("layout/fragment_trip_info_0", R.layout.fragment_trip_info);
      tagToLayoutId.put("layout/fragment_user_notifications_0", R.layout.fragment_user_notifications);
      tagToLayoutId.put("layout/fragment_vehicle_notifications_0", R.layout.fragment_vehicle_notifications);
      tagToLayoutId.put("layout/item_ans_contacts_header_0", R.layout.item_ans_contacts_header);
      tagToLayoutId.put("layout/item_ans_contacts_number_0", R.layout.item_ans_contacts_number);
      tagToLayoutId.put("layout/item_dse_recap_ambassador_prizes_0", R.layout.item_dse_recap_ambassador_prizes);
      tagToLayoutId.put("layout/item_dse_recap_empty_tips_0", R.layout.item_dse_recap_empty_tips);
      tagToLayoutId.put("layout/item_dse_recap_fidelity_join_0", R.layout.item_dse_recap_fidelity_join);
      tagToLayoutId.put("layout/item_dse_recap_fidelity_level_0", R.layout.item_dse_recap_fidelity_level);
      tagToLayoutId.put("layout/item_dse_recap_last_score_0", R.layout.item_dse_recap_last_score);
      tagToLayoutId.put("layout/item_dse_recap_last_trip_0", R.layout.item_dse_recap_last_trip);
      tagToLayoutId.put("layout/item_dse_recap_points_balance_0", R.layout.item_dse_recap_points_balance);
      tagToLayoutId.put("layout/item_dse_recap_real_time_0", R.layout.item_dse_recap_real_time);
      tagToLayoutId.put("layout/item_dse_recap_section_header_0", R.layout.item_dse_recap_section_header);
      tagToLayoutId.put("layout/item_dse_recap_tip_0", R.layout.item_dse_recap_tip);
      tagToLayoutId.put("layout/item_dse_recap_warning_0", R.layout.item_dse_recap_warning);
      tagToLayoutId.put("layout/item_ext_dash_widget_selection_0", R.layout.item_ext_dash_widget_selection);
      tagToLayoutId.put("layout/item_ext_dashboard_gauge_widget_0", R.layout.item_ext_dashboard_gauge_widget);
      tagToLayoutId.put("layout/item_ext_dashboard_simple_widget_0", R.layout.item_ext_dashboard_simple_widget);
      tagToLayoutId.put("layout/item_ext_dashboard_widget_header_0", R.layout.item_ext_dashboard_widget_header);
      tagToLayoutId.put("layout/item_fidelity_country_0", R.layout.item_fidelity_country);
      tagToLayoutId.put("layout/item_garage_vehicle_0", R.layout.item_garage_vehicle);
      tagToLayoutId.put("layout/item_loading_progress_0", R.layout.item_loading_progress);
      tagToLayoutId.put("layout/item_no_content_0", R.layout.item_no_content);
      tagToLayoutId.put("layout/item_space_0", R.layout.item_space);
      tagToLayoutId.put("layout/item_trip_info_0", R.layout.item_trip_info);
      tagToLayoutId.put("layout/item_trip_info_simple_0", R.layout.item_trip_info_simple);
      tagToLayoutId.put("layout/item_trip_info_widget_0", R.layout.item_trip_info_widget);
      tagToLayoutId.put("layout/item_trip_info_widget_header_0", R.layout.item_trip_info_widget_header);
      tagToLayoutId.put("layout/item_user_notification_0", R.layout.item_user_notification);
      tagToLayoutId.put("layout/item_vehicle_notification_0", R.layout.item_vehicle_notification);
      tagToLayoutId.put("layout/item_vertical_button_0", R.layout.item_vertical_button);
      tagToLayoutId.put("layout/item_wifi_network_0", R.layout.item_wifi_network);
      tagToLayoutId.put("layout/menu_bottom_sheet_dialog_0", R.layout.menu_bottom_sheet_dialog);
      tagToLayoutId.put("layout/partial_dse_recap_card_score_0", R.layout.partial_dse_recap_card_score);
      tagToLayoutId.put("layout/partial_dse_recap_horizontal_score_0", R.layout.partial_dse_recap_horizontal_score);
      tagToLayoutId.put("layout/partial_dse_recap_trend_card_score_0", R.layout.partial_dse_recap_trend_card_score);
      tagToLayoutId.put("layout/partial_home_de_widget_missing_dc_0", R.layout.partial_home_de_widget_missing_dc);
      tagToLayoutId.put("layout/partial_home_dse_widget_index_0", R.layout.partial_home_dse_widget_index);
      tagToLayoutId.put("layout/partial_widget_dse_fidelity_score_0", R.layout.partial_widget_dse_fidelity_score);
      tagToLayoutId.put("layout/partial_widget_dse_fidelity_sign_up_0", R.layout.partial_widget_dse_fidelity_sign_up);
      tagToLayoutId.put("layout/widget_ext_dash_analog_0", R.layout.widget_ext_dash_analog);
      tagToLayoutId.put("layout/widget_ext_dash_digital_0", R.layout.widget_ext_dash_digital);
      tagToLayoutId.put("layout/widget_fidelity_level_progress_0", R.layout.widget_fidelity_level_progress);
      tagToLayoutId.put("layout/widget_fidelity_score_0", R.layout.widget_fidelity_score);
      // The table ends with the same 65 layouts, in the same order, as the constants and the
      // sparse lookup, so the three lists can be checked side by side.
      tagToLayoutId.put("layout/widget_home_dse_0", R.layout.widget_home_dse);
    }
  }
}
