/*
 * Holds typed references to the views of the activity_home layout, so callers read fields instead
 * of calling findViewById over and over. An instance comes either from inflate, which builds the
 * layout from its resource and can add it to a parent, or from bind, when the view tree already
 * exists; both inflate overloads end in bind. bind looks up every required id under the given root
 * in a fixed order, stops at the first id it cannot find, and throws with that id's resource name.
 * When every id is found, it hands the views to the private constructor, which stores them in
 * final fields, and the root, which must be a ConstraintLayout, is later returned by getRoot.
 */
package fr.renvebex.mysynchrone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.renvebex.mysynchrone.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so bind is the only way to build one, and an instance exists only
 * after every lookup in bind returned a view.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed ConstraintLayout because bind casts the root
   * view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared class must match the class of the view in the layout: several views
   * whose names end in CV are ConstraintLayout here while others are CardView. If a view's class
   * changes in the layout, this field, the matching constructor parameter and the local in bind
   * must all change with it.
   */
  @NonNull
  public final ConstraintLayout absenceValidateCV;

  @NonNull
  public final ImageView absenceValidateIcon;

  @NonNull
  public final TextView absenceValidateTitle;

  @NonNull
  public final ConstraintLayout administrationPart;

  /**
   * Declared as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View blueBackground;

  @NonNull
  public final TextView bonjour;

  @NonNull
  public final CardView calendarCardview;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactTextView;

  @NonNull
  public final TextView craValidateTextView;

  @NonNull
  public final ConstraintLayout craValidatedCV;

  @NonNull
  public final ImageView craValidatedIcon;

  @NonNull
  public final CardView cvContact;

  @NonNull
  public final CardView cvFee;

  @NonNull
  public final CardView disconnectCV;

  @NonNull
  public final ImageView disconnectIcon;

  @NonNull
  public final TextView disconnectTitle;

  @NonNull
  public final ConstraintLayout documentCV;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final ImageView feeIcon;

  @NonNull
  public final TextView feeTextView;

  @NonNull
  public final CardView feedNewsCV;

  @NonNull
  public final ImageView feedNewsIcon;

  @NonNull
  public final TextView feedNewsTitle;

  /**
   * Together with the next field, these are the only FrameLayout fields; their ids are spelled in
   * two styles, the second being looked up as frame_fragment_tutorial_container.
   */
  @NonNull
  public final FrameLayout frameFragmentContainer;

  @NonNull
  public final FrameLayout frameFragmentTutorialContainer;

  @NonNull
  public final ConstraintLayout gedCL;

  @NonNull
  public final ConstraintLayout homeContainer;

  /**
   * This field and the next two come from snake_case ids (home_page_news, home_page_news_img,
   * home_page_news_title), so searching the layout for the camelCase field name will not find
   * them.
   */
  @NonNull
  public final CardView homePageNews;

  @NonNull
  public final ImageView homePageNewsImg;

  @NonNull
  public final TextView homePageNewsTitle;

  @NonNull
  public final TextView homePageTitle;

  @NonNull
  public final CardView myAccountCV;

  @NonNull
  public final ImageView myAccountIcon;

  @NonNull
  public final TextView myAccountTitle;

  @NonNull
  public final CardView parametersCV;

  @NonNull
  public final ImageView parametersIcon;

  @NonNull
  public final TextView parametersTitle;

  @NonNull
  public final CardView rgpdCV;

  @NonNull
  public final ImageView rgpdIcon;

  @NonNull
  public final TextView rgpdTextView;

  @NonNull
  public final ConstraintLayout socialInformationCV;

  @NonNull
  public final ImageView socialInformationIcon;

  @NonNull
  public final TextView socialInformationTextView;

  @NonNull
  public final CardView teamPlanningCV;

  @NonNull
  public final ImageView teamPlanningIcon;

  @NonNull
  public final TextView teamPlanningTextView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleNewsPart;

  @NonNull
  public final TextView titlePart2;

  @NonNull
  public final TextView titlePart3;

  @NonNull
  public final TextView titlePart4;

  /**
   * Takes one parameter per field, in field order, and bind passes its locals positionally.
   * Adding, removing or reordering a view means matching edits to the field list, this parameter
   * list and the call in bind; since many neighbours share a type, a swapped pair of arguments
   * would still compile.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout absenceValidateCV, @NonNull ImageView absenceValidateIcon,
      @NonNull TextView absenceValidateTitle, @NonNull ConstraintLayout administrationPart,
      @NonNull View blueBackground, @NonNull TextView bonjour, @NonNull CardView calendarCardview,
      @NonNull ImageView calendarIcon, @NonNull TextView calendarTitle,
      @NonNull ImageView contactIcon, @NonNull TextView contactTextView,
      @NonNull TextView craValidateTextView, @NonNull ConstraintLayout craValidatedCV,
      @NonNull ImageView craValidatedIcon, @NonNull CardView cvContact, @NonNull CardView cvFee,
      @NonNull CardView disconnectCV, @NonNull ImageView disconnectIcon,
      @NonNull TextView disconnectTitle, @NonNull ConstraintLayout documentCV,
      @NonNull ImageView documentIcon, @NonNull TextView documentTitle, @NonNull ImageView feeIcon,
      @NonNull TextView feeTextView, @NonNull CardView feedNewsCV, @NonNull ImageView feedNewsIcon,
      @NonNull TextView feedNewsTitle, @NonNull FrameLayout frameFragmentContainer,
      @NonNull FrameLayout frameFragmentTutorialContainer, @NonNull ConstraintLayout gedCL,
      @NonNull ConstraintLayout homeContainer, @NonNull CardView homePageNews,
      @NonNull ImageView homePageNewsImg, @NonNull TextView homePageNewsTitle,
      @NonNull TextView homePageTitle, @NonNull CardView myAccountCV,
      @NonNull ImageView myAccountIcon, @NonNull TextView myAccountTitle,
      @NonNull CardView parametersCV, @NonNull ImageView parametersIcon,
      @NonNull TextView parametersTitle, @NonNull CardView rgpdCV, @NonNull ImageView rgpdIcon,
      @NonNull TextView rgpdTextView, @NonNull ConstraintLayout socialInformationCV,
      @NonNull ImageView socialInformationIcon, @NonNull TextView socialInformationTextView,
      @NonNull CardView teamPlanningCV, @NonNull ImageView teamPlanningIcon,
      @NonNull TextView teamPlanningTextView, @NonNull ImageView titleImage,
      @NonNull TextView titleNewsPart, @NonNull TextView titlePart2, @NonNull TextView titlePart3,
      @NonNull TextView titlePart4) {
    // Plain assignments with no checks of their own; non-null values rest entirely on bind having
    // stopped at any missing view before calling here.
    this.rootView = rootView;
    this.absenceValidateCV = absenceValidateCV;
    this.absenceValidateIcon = absenceValidateIcon;
    this.absenceValidateTitle = absenceValidateTitle;
    this.administrationPart = administrationPart;
    this.blueBackground = blueBackground;
    this.bonjour = bonjour;
    this.calendarCardview = calendarCardview;
    this.calendarIcon = calendarIcon;
    this.calendarTitle = calendarTitle;
    this.contactIcon = contactIcon;
    this.contactTextView = contactTextView;
    this.craValidateTextView = craValidateTextView;
    this.craValidatedCV = craValidatedCV;
    this.craValidatedIcon = craValidatedIcon;
    this.cvContact = cvContact;
    this.cvFee = cvFee;
    this.disconnectCV = disconnectCV;
    this.disconnectIcon = disconnectIcon;
    this.disconnectTitle = disconnectTitle;
    this.documentCV = documentCV;
    this.documentIcon = documentIcon;
    this.documentTitle = documentTitle;
    this.feeIcon = feeIcon;
    this.feeTextView = feeTextView;
    this.feedNewsCV = feedNewsCV;
    this.feedNewsIcon = feedNewsIcon;
    this.feedNewsTitle = feedNewsTitle;
    this.frameFragmentContainer = frameFragmentContainer;
    this.frameFragmentTutorialContainer = frameFragmentTutorialContainer;
    this.gedCL = gedCL;
    this.homeContainer = homeContainer;
    this.homePageNews = homePageNews;
    this.homePageNewsImg = homePageNewsImg;
    this.homePageNewsTitle = homePageNewsTitle;
    this.homePageTitle = homePageTitle;
    this.myAccountCV = myAccountCV;
    this.myAccountIcon = myAccountIcon;
    this.myAccountTitle = myAccountTitle;
    this.parametersCV = parametersCV;
    this.parametersIcon = parametersIcon;
    this.parametersTitle = parametersTitle;
    this.rgpdCV = rgpdCV;
    this.rgpdIcon = rgpdIcon;
    this.rgpdTextView = rgpdTextView;
    this.socialInformationCV = socialInformationCV;
    this.socialInformationIcon = socialInformationIcon;
    this.socialInformationTextView = socialInformationTextView;
    this.teamPlanningCV = teamPlanningCV;
    this.teamPlanningIcon = teamPlanningIcon;
    this.teamPlanningTextView = teamPlanningTextView;
    this.titleImage = titleImage;
    this.titleNewsPart = titleNewsPart;
    this.titlePart2 = titlePart2;
    this.titlePart3 = titlePart3;
    this.titlePart4 = titlePart4;
  }

  /**
   * Returns the same root instance on every call, the one bind received, so the binding's views
   * all live under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater does not build layout parameters for the layout's root from a parent, so those
   * are settled only once the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent; a non-null parent still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaches by hand after inflation, which keeps root pointing at the layout's root. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout lacking any required id fails right after
    // inflation instead of when a field is first used.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, such as one inflated elsewhere; the caller keeps
   * ownership of rootView and the binding only keeps references into it.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was
    // being looked up when the lookup failed, which the code after the block turns into a name.
    int id;
    // A labeled block stands in for a chain of early exits: any break jumps past the return to the
    // throw below, and the only normal way out of the block is that return.
    missingId: {
      // Every step sets id before its lookup, so on a break id names exactly the view that was
      // missing. Lookups run in field order and stop at the first miss: if bonjour and
      // calendarIcon were both absent, the break happens at bonjour and only bonjour is reported.
      id = R.id.absenceValidateCV;
      // findChildViewById is generic and its result type comes from the local variable, so a view
      // that exists but has another class is not reported as missing; the assignment throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout absenceValidateCV = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateCV == null) {
        break missingId;
      }

      id = R.id.absenceValidateIcon;
      ImageView absenceValidateIcon = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateIcon == null) {
        break missingId;
      }

      id = R.id.absenceValidateTitle;
      TextView absenceValidateTitle = ViewBindings.findChildViewById(rootView, id);
      if (absenceValidateTitle == null) {
        break missingId;
      }

      id = R.id.administrationPart;
      ConstraintLayout administrationPart = ViewBindings.findChildViewById(rootView, id);
      if (administrationPart == null) {
        break missingId;
      }

      id = R.id.blueBackground;
      // The local is a plain View, so any view class with this id is accepted here.
      View blueBackground = ViewBindings.findChildViewById(rootView, id);
      if (blueBackground == null) {
        break missingId;
      }

      id = R.id.bonjour;
      TextView bonjour = ViewBindings.findChildViewById(rootView, id);
      if (bonjour == null) {
        break missingId;
      }

      id = R.id.calendarCardview;
      CardView calendarCardview = ViewBindings.findChildViewById(rootView, id);
      if (calendarCardview == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.calendarTitle;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactTextView;
      TextView contactTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactTextView == null) {
        break missingId;
      }

      id = R.id.craValidateTextView;
      TextView craValidateTextView = ViewBindings.findChildViewById(rootView, id);
      if (craValidateTextView == null) {
        break missingId;
      }

      id = R.id.craValidatedCV;
      ConstraintLayout craValidatedCV = ViewBindings.findChildViewById(rootView, id);
      if (craValidatedCV == null) {
        break missingId;
      }

      id = R.id.craValidatedIcon;
      ImageView craValidatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (craValidatedIcon == null) {
        break missingId;
      }

      id = R.id.cvContact;
      CardView cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.cvFee;
      CardView cvFee = ViewBindings.findChildViewById(rootView, id);
      if (cvFee == null) {
        break missingId;
      }

      id = R.id.disconnectCV;
      CardView disconnectCV = ViewBindings.findChildViewById(rootView, id);
      if (disconnectCV == null) {
        break missingId;
      }

      id = R.id.disconnectIcon;
      ImageView disconnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (disconnectIcon == null) {
        break missingId;
      }

      id = R.id.disconnectTitle;
      TextView disconnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTitle == null) {
        break missingId;
      }

      id = R.id.documentCV;
      ConstraintLayout documentCV = ViewBindings.findChildViewById(rootView, id);
      if (documentCV == null) {
        break missingId;
      }

      id = R.id.documentIcon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.documentTitle;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.feeIcon;
      ImageView feeIcon = ViewBindings.findChildViewById(rootView, id);
      if (feeIcon == null) {
        break missingId;
      }

      id = R.id.feeTextView;
      TextView feeTextView = ViewBindings.findChildViewById(rootView, id);
      if (feeTextView == null) {
        break missingId;
      }

      id = R.id.feedNewsCV;
      CardView feedNewsCV = ViewBindings.findChildViewById(rootView, id);
      if (feedNewsCV == null) {
        break missingId;
      }

      id = R.id.feedNewsIcon;
      ImageView feedNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedNewsIcon == null) {
        break missingId;
      }

      id = R.id.feedNewsTitle;
      TextView feedNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedNewsTitle == null) {
        break missingId;
      }

      id = R.id.frameFragmentContainer;
      FrameLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      // The id is frame_fragment_tutorial_container, though the field and local are camelCase.
      id = R.id.frame_fragment_tutorial_container;
      FrameLayout frameFragmentTutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentTutorialContainer == null) {
        break missingId;
      }

      id = R.id.gedCL;
      ConstraintLayout gedCL = ViewBindings.findChildViewById(rootView, id);
      if (gedCL == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      ConstraintLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      // The next three lookups use snake_case ids (home_page_news, home_page_news_img,
      // home_page_news_title) while the fields are camelCase.
      id = R.id.home_page_news;
      CardView homePageNews = ViewBindings.findChildViewById(rootView, id);
      if (homePageNews == null) {
        break missingId;
      }

      id = R.id.home_page_news_img;
      ImageView homePageNewsImg = ViewBindings.findChildViewById(rootView, id);
      if (homePageNewsImg == null) {
        break missingId;
      }

      id = R.id.home_page_news_title;
      TextView homePageNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (homePageNewsTitle == null) {
        break missingId;
      }

      id = R.id.homePageTitle;
      TextView homePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (homePageTitle == null) {
        break missingId;
      }

      id = R.id.myAccountCV;
      CardView myAccountCV = ViewBindings.findChildViewById(rootView, id);
      if (myAccountCV == null) {
        break missingId;
      }

      id = R.id.myAccountIcon;
      ImageView myAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (myAccountIcon == null) {
        break missingId;
      }

      id = R.id.myAccountTitle;
      TextView myAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAccountTitle == null) {
        break missingId;
      }

      id = R.id.parametersCV;
      CardView parametersCV = ViewBindings.findChildViewById(rootView, id);
      if (parametersCV == null) {
        break missingId;
      }

      id = R.id.parametersIcon;
      ImageView parametersIcon = ViewBindings.findChildViewById(rootView, id);
      if (parametersIcon == null) {
        break missingId;
      }

      id = R.id.parametersTitle;
      TextView parametersTitle = ViewBindings.findChildViewById(rootView, id);
      if (parametersTitle == null) {
        break missingId;
      }

      id = R.id.rgpdCV;
      CardView rgpdCV = ViewBindings.findChildViewById(rootView, id);
      if (rgpdCV == null) {
        break missingId;
      }

      id = R.id.rgpdIcon;
      ImageView rgpdIcon = ViewBindings.findChildViewById(rootView, id);
      if (rgpdIcon == null) {
        break missingId;
      }

      id = R.id.rgpdTextView;
      TextView rgpdTextView = ViewBindings.findChildViewById(rootView, id);
      if (rgpdTextView == null) {
        break missingId;
      }

      id = R.id.socialInformationCV;
      ConstraintLayout socialInformationCV = ViewBindings.findChildViewById(rootView, id);
      if (socialInformationCV == null) {
        break missingId;
      }

      id = R.id.socialInformationIcon;
      ImageView socialInformationIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialInformationIcon == null) {
        break missingId;
      }

      id = R.id.socialInformationTextView;
      TextView socialInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialInformationTextView == null) {
        break missingId;
      }

      id = R.id.teamPlanningCV;
      CardView teamPlanningCV = ViewBindings.findChildViewById(rootView, id);
      if (teamPlanningCV == null) {
        break missingId;
      }

      id = R.id.teamPlanningIcon;
      ImageView teamPlanningIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamPlanningIcon == null) {
        break missingId;
      }

      id = R.id.teamPlanningTextView;
      TextView teamPlanningTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamPlanningTextView == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleNewsPart;
      TextView titleNewsPart = ViewBindings.findChildViewById(rootView, id);
      if (titleNewsPart == null) {
        break missingId;
      }

      id = R.id.titlePart2;
      TextView titlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (titlePart2 == null) {
        break missingId;
      }

      id = R.id.titlePart3;
      TextView titlePart3 = ViewBindings.findChildViewById(rootView, id);
      if (titlePart3 == null) {
        break missingId;
      }

      // The last of the 55 checks; getting past it means every required view was found.
      id = R.id.titlePart4;
      TextView titlePart4 = ViewBindings.findChildViewById(rootView, id);
      if (titlePart4 == null) {
        break missingId;
      }

      // Casts the root itself to ConstraintLayout. The cast comes only after all 55 lookups
      // succeed, so a root of another class fails with ClassCastException here, not with the
      // missing-view message.
      return new ActivityHomeBinding((ConstraintLayout) rootView, absenceValidateCV,
          absenceValidateIcon, absenceValidateTitle, administrationPart, blueBackground, bonjour,
          calendarCardview, calendarIcon, calendarTitle, contactIcon, contactTextView,
          craValidateTextView, craValidatedCV, craValidatedIcon, cvContact, cvFee, disconnectCV,
          disconnectIcon, disconnectTitle, documentCV, documentIcon, documentTitle, feeIcon,
          feeTextView, feedNewsCV, feedNewsIcon, feedNewsTitle, frameFragmentContainer,
          frameFragmentTutorialContainer, gedCL, homeContainer, homePageNews, homePageNewsImg,
          homePageNewsTitle, homePageTitle, myAccountCV, myAccountIcon, myAccountTitle, parametersCV,
          parametersIcon, parametersTitle, rgpdCV, rgpdIcon, rgpdTextView, socialInformationCV,
          socialInformationIcon, socialInformationTextView, teamPlanningCV, teamPlanningIcon,
          teamPlanningTextView, titleImage, titleNewsPart, titlePart2, titlePart3, titlePart4);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName gives
    // the full name in package:type/entry form, so a missing bonjour shows up with type id and
    // entry bonjour rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, not a custom type, so callers cannot tell a missing view apart
    // from other null failures by exception class alone; the message is the only detail carried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
