/*
 * Static helpers for views, lists, scrolling, colors, fonts and notification setup, plus abstract
 * drag callbacks that subclasses implement. The RecyclerView scroll helpers share one guard that
 * returns 0 when there are no children, no items or a missing boundary view, and they switch
 * between item counts and pixel estimates through the smooth flag. dispatchNotification reads the
 * global EventConfig, turns the named notification groups of a trigger into NotificationRecord
 * entries and saves one EventBinding through EventConfig.eventStore. The color helpers resolve
 * theme attributes, test brightness from sRGB luminance and blend with alpha.
 */
package app.io.reader;

import concurrent.Deferred;
import androidx.core.view.ViewCompat;
import android.view.ViewParent;
import futures.DeferredBuilder;
import futures.DeferredFuture;
import futures.FutureState;
import com.google.android.material.shape.CutCornerTreatment;
import widget.ShapeDrawingState;
import widget.ShapeDrawing;
import com.google.android.material.shape.RoundedCornerTreatment;
import overlay.ElevationOverlay;
import text.StatusText;
import text.Strings;
import handlers.ToFutureHandler;
import recycler.LayoutManager;
import time.TimeUnitHolder;
import theme.ThemeAttrs;

import app.trigger.TriggerKey;
import model.EventSourceProperty;
import model.Trigger;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.acra.ACRA;

import kotlin.jvm.internal.Intrinsics;

import app.event.EventConfig;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;

import app.event.EventType;

import app.event.EventBinding;
import app.event.EventRule;

import org.acra.config.CoreConfiguration;

import kotlin.io.CloseableKt;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import androidx.core.math.MathUtils;

import app.notify.NotifyEventStore;
import spec.NotificationRecord;

public abstract class ViewUtils {
   /**
    * Nulls slots from fromIndex inclusive up to toIndex exclusive, so (2, 5) clears indexes 2, 3
    * and 4. When fromIndex is not below toIndex nothing changes, and an index outside the array
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final void clearArrayRange(int fromIndex, int toIndex, Object[] array) {
      while(fromIndex < toIndex) {
         array[fromIndex] = null;
         ++fromIndex;
      }

   }

   /**
    * Sums the translation Z of every View ancestor, stopping at the first parent that is not a
    * View, such as the view root, or at null. For example, two ancestors with Z values 4 and 2
    * give 6.
    */
   public static void updateScrollOffset(View view, ShapeDrawing helper) {
      ElevationOverlay overlay = helper.state.overlay;
      // Nothing happens when the overlay is missing or disabled; the stored offset is left as it
      // was.
      if (overlay != null && overlay.enabled) {
         float offset = 0.0f;

         ViewParent parent;
         for(parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View)parent;
            offset += ViewCompat.getTranslationZ(parentView);
         }

         ShapeDrawingState state = helper.state;
         // updateParentElevation runs only when the summed value changed, so repeated calls with
         // an unchanged hierarchy do no further work.
         if (state.parentAbsoluteElevation != offset) {
            state.parentAbsoluteElevation = offset;
            helper.updateParentElevation();
         }
      }

   }

   /**
    * Compares array[offset] through array[offset + length - 1] with the list in order, using
    * Intrinsics.areEqual, so two nulls count as equal. A size mismatch returns false before any
    * element is read, and length 0 with an empty list returns true.
    */
   public static final boolean rangeEquals(Object[] array, int offset, int length, List other) {
      int otherSize = other.size();
      boolean equal = false;
      if (length == otherSize) {
         int index = 0;

         while(true) {
            if (index >= length) {
               equal = true;
               break;
            }

            // The first unequal pair leaves the loop with equal still false.
            if (!Intrinsics.areEqual(array[offset + index], other.get(index))) {
               break;
            }

            ++index;
         }
      }

      return equal;
   }

   /**
    * The capacity length * 3 + 2 is only a starting guess. The builder grows if the text is
    * longer.
    */
   public static final String rangeToString(Object[] array, int offset, int length, Collection owner) {
      StringBuilder builder = new StringBuilder(length * 3 + 2);
      builder.append("[");

      for(int index = 0; index < length; ++index) {
         if (index > 0) {
            builder.append(", ");
         }

         Object element = array[offset + index];
         // Identity comparison catches a collection that holds itself and prints a marker instead
         // of calling its toString again, which would recurse without end. For example, the
         // elements 1 and 2 give "[1, 2]".
         if (element == owner) {
            builder.append("(this Collection)");
         } else {
            builder.append(element);
         }
      }

      return builder.append("]").toString();
   }

   /**
    * Builder and future point at each other, so the ToFutureHandler, which gets the builder, can
    * complete the returned future through it.
    */
   public static DeferredFuture toListenableFuture(Deferred deferred) {
      DeferredBuilder builder = new DeferredBuilder();
      builder.state = new FutureState();
      DeferredFuture future = new DeferredFuture(builder);
      builder.future = future;
      // origin holds StatusText.class while the handler is being registered, and it is replaced by
      // the label text only after handle returns normally.
      builder.origin = StatusText.class;

      try {
         deferred.handle(false, true, new ToFutureHandler(builder, 2, deferred));
         builder.origin = "Deferred.asListenableFuture";
      } catch (Exception e) {
         // If registration throws, the future is completed with that exception instead of the
         // exception reaching the caller.
         future.completer.setException(e);
      }

      return future;
   }

   /**
    * Checks only the first count slots, so later nulls pass. The first null found throws, and its
    * index goes into the message.
    */
   public static void checkNotNullElements(Object[] array, int count) {
      for(int index = 0; index < count; ++index) {
         if (array[index] == null) {
            throw new NullPointerException(Strings.concat(index, "at index "));
         }
      }

   }

   /**
    * Returns 0 when the layout has no children, the state has no items or either boundary view is
    * null.
    */
   public static int countItemsBetween(RecyclerView.State state, OrientationHelper helper, View startView, View endView, LayoutManager layoutManager, boolean smooth) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            // Counts adapter positions inclusively in either order, so positions 3 and 7 give 5.
            return Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1;
         } else {
            int end = helper.getDecoratedEnd(endView);
            int start = helper.getDecoratedStart(startView);
            // Pixel span from the decorated start of startView to the decorated end of endView,
            // capped at the total space. For example, end 900, start 100 and total 600 give 600.
            return Math.min(helper.getTotalSpace(), end - start);
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollOffset(RecyclerView.State state, OrientationHelper helper, View startView, View endView, LayoutManager layoutManager, boolean smooth, boolean reverse) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         // Starts from the smaller of the two positions, which is the number of items above the
         // first visible one.
         int itemsBefore = Math.min(LayoutManager.getPosition(startView), LayoutManager.getPosition(endView));
         int maxPosition = Math.max(LayoutManager.getPosition(startView), LayoutManager.getPosition(endView));
         if (reverse) {
            // In reverse layouts, counts the items after the larger position instead. For example,
            // 20 items with a larger position of 14 give 5, and the outer max keeps the result
            // from going below 0.
            itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
         } else {
            itemsBefore = Math.max(0, itemsBefore);
         }

         // Non-smooth mode reports the offset in whole items, which matches the item-count extent
         // that computeScrollExtent returns in that mode.
         if (!smooth) {
            return itemsBefore;
         } else {
            // Smooth mode scales itemsBefore by the average span per visible item, then adds
            // helper.getStartAfterPadding() minus helper.getDecoratedStart(startView). For example, 10 items before and a span of 500
            // over 5 visible items give 10 * 100 = 1000 before that term is added. Float division
            // keeps the fractional average until the final round.
            return Math.round((float)itemsBefore * ((float)Math.abs(helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView)) / (float)(Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1)) + (float)(helper.getStartAfterPadding() - helper.getDecoratedStart(startView)));
         }
      } else {
         return 0;
      }
   }

   /**
    * Returns 0 under the same guard as the other scroll helpers. Otherwise the non-smooth extent
    * is the total item count.
    */
   public static int computeScrollExtent(RecyclerView.State state, OrientationHelper helper, View startView, View endView, LayoutManager layoutManager, boolean smooth) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            return state.getItemCount();
         } else {
            int end = helper.getDecoratedEnd(endView);
            int start = helper.getDecoratedStart(startView);
            // Average pixel span per visible item times the item count: a span of 500 over 5 items
            // with 20 items gives 2000. The int cast truncates instead of rounding.
            return (int)((float)(end - start) / (float)(Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1) * (float)state.getItemCount());
         }
      } else {
         return 0;
      }
   }

   public static final long convertDuration(long duration, TimeUnitHolder sourceUnit, TimeUnitHolder targetUnit) {
      // Converts duration from the unit held by sourceUnit into the unit held by targetUnit. The
      // conversion itself belongs to that unit type.
      return targetUnit.unit.convert(duration, sourceUnit.unit);
   }

   /**
    * Does nothing when EventConfig.instance is null. Otherwise it collects one NotificationRecord
    * per action of every known group named by the trigger for (source, event), and saves a binding
    * only when at least one record was made.
    */
   public static void dispatchNotification(String source, String event) {
      EventConfig holder = EventConfig.instance;
      if (holder != null) {
         EventSourceProperty property = holder.sourceProperties.get(source);
         // A source with no stored property is treated as disabled.
         boolean enabled = property != null ? property.enabled : false;
         Trigger trigger = holder.triggers.get(new TriggerKey(source, event));
         // The same empty list serves as the fallback name list and as the third argument of the
         // EventBinding.
         List noGroups = CollectionsKt.emptyList();
         List<String> notificationNames;
         // A missing trigger or a trigger without notification names leaves the name list empty,
         // so no record is built and nothing is saved.
         if (trigger == null || (notificationNames = trigger.userNotification) == null) {
            notificationNames = noGroups;
         }

         ArrayList list = new ArrayList();
         int priority = 100;

         for (String notificationName : notificationNames) {
            com.solnorio.wearables.tmnotifications.config.file.NotificationConfigLoader loader = holder.configLoader;
            com.solnorio.wearables.tmnotifications.config.file.NotificationGroupConfig group = (com.solnorio.wearables.tmnotifications.config.file.NotificationGroupConfig)loader.notificationGroups.get(notificationName);
            // Names that are not found in the loader's groups are skipped.
            if (group != null) {
               // priority is overwritten by each group found, so the rule gets the priority of the
               // last group found, while each record keeps the priority current when it was made.
               priority = group.priority;
               for (com.solnorio.wearables.tmnotifications.config.file.NotificationAction action : group.actions) {
                  String indicatorName = action.indicatorName;
                  AttributeCode code;
                  switch (indicatorName) {
                     case "led_diode_white":
                        code = AttributeCode.WHITE;
                        break;
                     case "led_diode_blue":
                        code = AttributeCode.BLUE;
                        break;
                     case "led_diode_red":
                        code = AttributeCode.RED;
                        break;
                     case "led_diode_green":
                        code = AttributeCode.GREEN;
                        break;
                     case "led_diode_yellow":
                        code = AttributeCode.YELLOW;
                        break;
                     case "led_diode_purple":
                        code = AttributeCode.PURPLE;
                        break;
                     case "vibration_motor":
                        code = AttributeCode.MOTOR;
                        break;
                     default:
                        // Indicator names that are not listed map to AttributeCode.NONE, and the
                        // record is still added.
                        code = AttributeCode.NONE;
                        break;
                  }
                  String patternName = action.pattern.name;
                  // Map pattern name string to BlinkDuration
                  BlinkDuration duration;
                  switch (patternName) {
                     case "duration_100ms":
                        duration = BlinkDuration.DURATION_100MS;
                        break;
                     case "duration_1000ms":
                        duration = BlinkDuration.DURATION_1000MS;
                        break;
                     case "duration_800ms":
                        duration = BlinkDuration.DURATION_800MS;
                        break;
                     case "duration_4000ms":
                        duration = BlinkDuration.DURATION_4000MS;
                        break;
                     case "duration_3000ms":
                        duration = BlinkDuration.DURATION_3000MS;
                        break;
                     case "duration_5000ms":
                        duration = BlinkDuration.DURATION_5000MS;
                        break;
                     case "duration_500ms":
                        duration = BlinkDuration.DURATION_500MS;
                        break;
                     case "duration_1500ms":
                        duration = BlinkDuration.DURATION_1500MS;
                        break;
                     case "duration_2000ms":
                        duration = BlinkDuration.DURATION_2000MS;
                        break;
                     default:
                        // Unknown pattern names fall back to the same 1000 ms duration as
                        // "duration_1000ms".
                        duration = BlinkDuration.DURATION_1000MS;
                        break;
                  }

                  // Repeat counts above one become count - 1, everything else 0
                  int repeat = action.repeatCount;
                  int repeatTimes = 0;
                  if (repeat > 1) {
                     // For example, a repeat count of 3 gives 2 repeat times, while 1, 0 or a
                     // negative count gives 0.
                     repeatTimes = repeat - 1;
                  }

                  // Add notification record
                  NotificationRecord record = new NotificationRecord(
                     null,
                     code,
                     repeatTimes,
                     duration,
                     priority
                  );

                  list.add(record);
               }
            }
         }

         if (!list.isEmpty()) {
            // A source that is not listed keeps EventType.USER.
            EventType eventType = EventType.USER;
            switch (source) {
               case "WeChat":
                  eventType = EventType.WE_CHAT;
                  break;
               case "Phone":
                  switch (event) {
                     case "ringing_stopped":
                        eventType = EventType.PHONE_RINGING_STOPPED;
                        break;
                     case "ringing_started":
                        eventType = EventType.PHONE_RINGING_STARTED;
                        break;
                     case "missed_call":
                        eventType = EventType.PHONE_MISSED_CALL;
                        break;
                     default:
                        // For the phone source, any event other than the three listed ringing and
                        // call events maps to SMS.
                        eventType = EventType.SMS;
                        break;
                  }
                  break;
               case "Viber":
                  eventType = EventType.VIBER;
                  break;
               case "Snapchat":
                  eventType = EventType.SNAPCHAT;
                  break;
               case "WhatsApp":
                  eventType = EventType.WHATS_APP;
                  break;
               case "Skype":
                  eventType = EventType.SKYPE;
                  break;
               case "Facebook":
                  eventType = EventType.FACEBOOK;
                  break;
               case "Instagram":
                  eventType = EventType.INSTAGRAM;
                  break;
               case "E-Mail":
                  eventType = EventType.EMAIL;
                  break;
               case "Twitter":
                  eventType = EventType.TWITTER;
                  break;
               case "Facebook Messenger":
                  eventType = EventType.MESSENGER;
                  break;
               case "TMDialer":
                  switch (event) {
                     case "missed_call":
                        eventType = EventType.TM_DIALER_MISSED_CALL;
                        break;
                     case "alert":
                        eventType = EventType.TM_DIALER_ALERT;
                        break;
                     case "ringing_started":
                        eventType = EventType.TM_DIALER_RINGING_STARTED;
                        break;
                     case "ringing_stopped":
                        eventType = EventType.TM_DIALER_RINGING_STOPPED;
                        break;
                     default:
                        // The dialer source also falls back to SMS for events that are not listed.
                        eventType = EventType.SMS;
                        break;
                  }
                  break;
               case "Calendar":
                  eventType = EventType.CALENDAR;
                  break;
               case "Alarm":
                  eventType = EventType.ALARM;
                  break;
               case "OtherApplication":
                  eventType = EventType.OTHER_APPLICATION;
                  break;
            }

            // Build and save the binding
            EventRule rule = new EventRule(
               null,
               priority,
               enabled,
               eventType
            );

            EventBinding binding = new EventBinding(
               rule,
               list,
               noGroups
            );

            // If no store has been set, the binding is built and then dropped without error.
            NotifyEventStore store = EventConfig.eventStore;
            if (store != null) {
               store.saveEvent(binding);
            }
         }
      }
   }
   
   public static com.google.android.material.shape.CornerTreatment createCornerTreatment(int type) {
      // Type 0 and any unknown type both produce a RoundedCornerTreatment. Only 1 selects CutCornerTreatment.
      switch (type) {
         case 0:
            return new RoundedCornerTreatment();
         case 1:
            return new CutCornerTreatment();
         default:
            return new RoundedCornerTreatment();
      }
   }

   /**
    * A failed delete is only logged as a warning. The caller gets no signal and the file stays in
    * place.
    */
   public static final void deleteFile(File file) {
      if (!file.delete()) {
         ACRA.log.w(ACRA.LOG_TAG, "Could not delete file: " + file);
      }
   }

   public static Serializable deserializeObject(String encoded) {
      if (encoded != null) {
         try {
            // Decodes the Base64 text with default flags and reads one serialized object from the
            // resulting bytes.
            ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
            Serializable result;

            try {
               Object object = stream.readObject();
               // Any object that is not a CoreConfiguration yields null. Null input and read or decode
               // failures caught below also yield null.
               result = CoreConfiguration.class.isInstance(object) ? (Serializable)CoreConfiguration.class.cast(object) : null;
            } catch (Throwable e) {
               // Closes the stream before the throwable from the read is rethrown, so the stream
               // is closed on both the failure path and the success path below.
               CloseableKt.closeFinally(stream, e);
               throw e;
            }

            CloseableKt.closeFinally(stream, null);
            return result;
         } catch (IOException e) {
            e.printStackTrace();
         } catch (ClassNotFoundException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   /**
    * Identical characters match at once. Without ignoreCase, any difference is a mismatch.
    */
   public static final boolean charEqualsIgnoreCase(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      } else if (!ignoreCase) {
         return false;
      } else {
         first = Character.toUpperCase(first);
         second = Character.toUpperCase(second);
         // Compares the uppercase forms and then the lowercase forms of those, so pairs whose
         // uppercase forms differ but share a lowercase form still match. For example, 'a' and 'A'
         // both become 'A' and give true.
         return first != second && Character.toLowerCase(first) != Character.toLowerCase(second) ? false : true;
      }
   }

   /**
    * If the attribute points to a resource, the color is loaded from that resource. Otherwise the
    * inline data is used. An attribute that is not resolved returns defValue.
    */
   public static int resolveThemeInt(Context context, int attrRes, int defValue) {
      Integer color = null;
      TypedValue value = MaterialAttributes.resolve(context, attrRes);
      if (value != null) {
         if (value.resourceId != 0) {
            color = ContextCompat.getColor(context, value.resourceId);
         } else {
            color = value.data;
         }
      }
      return color != null ? color : defValue;
   }

   /**
    * Resolves the attribute for the view's class through ThemeAttrs, then uses the same resource
    * or inline data choice as resolveThemeInt, but with no default value.
    */
   public static int resolveViewThemeInt(View view, int attrRes) {
      Context context = view.getContext();
      TypedValue value = ThemeAttrs.resolveViewAttribute(attrRes, view.getContext(), view.getClass().getCanonicalName());
      return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
   }

   /**
    * The result depends only on relative luminance Y against 0.5, and alpha is ignored. For
    * example, white gives Y 100, which is light, while mid grey 0x808080 gives about 21.6 and
    * opaque black gives 0, neither light.
    */
   public static boolean isColorLight(int color) {
      // A zero color is never treated as light
      if (color == 0) {
         return false;
      }

      // Get thread-local buffer for XYZ values
      ThreadLocal<double[]> xyzCache = graphics.ColorUtils.xyzCache;
      // Each thread reuses its own three-slot buffer, so repeated calls allocate nothing after the
      // first one on a thread.
      double[] xyz = xyzCache.get();
      if (xyz == null) {
         xyz = new double[3];
         xyzCache.set(xyz);
      }

      // Extract RGB components
      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);

      // Convert RGB to XYZ
      if (xyz.length != 3) {
         throw new IllegalArgumentException("outXyz must have a length of 3.");
      }

      // Normalize RGB values to [0, 1]
      double red = r / 255.0;
      double green = g / 255.0;
      double blue = b / 255.0;

      // Apply gamma correction
      red = (red < 0.04045) ? red / 12.92 : Math.pow((red + 0.055) / 1.055, 2.4);
      green = (green < 0.04045) ? green / 12.92 : Math.pow((green + 0.055) / 1.055, 2.4);
      blue = (blue < 0.04045) ? blue / 12.92 : Math.pow((blue + 0.055) / 1.055, 2.4);

      // Calculate XYZ using sRGB matrix
      xyz[0] = (blue * 0.1805 + (green * 0.3576 + red * 0.4124)) * 100.0;
      xyz[1] = (blue * 0.0722 + (green * 0.7152 + red * 0.2126)) * 100.0;
      xyz[2] = (blue * 0.9505 + (green * 0.1192 + red * 0.0193)) * 100.0;

      // Return brightness (Y component) > 50
      return (xyz[1] / 100.0) > 0.5;
   }

   /**
    * The background's alpha is multiplied by alphaPercent and rounded, so alpha 200 at 0.5 becomes
    * 100. ColorUtils.compositeColors draws its first argument over its second, so the faded
    * background is drawn over the foreground. At 0 the background is fully transparent and the
    * foreground comes through unchanged.
    */
   public static int blendColorAlpha(int foreground, int background, float alphaPercent) {
      // Scale the background's alpha by the percentage
      int scaledAlpha = Math.round(Color.alpha(background) * alphaPercent);
      // Apply the scaled alpha to the background color
      int modifiedBackground = ColorUtils.setAlphaComponent(background, scaledAlpha);
      // Composite the foreground over the modified background
      return ColorUtils.compositeColors(modifiedBackground, foreground);
   }

   /**
    * Returns null whenever no adjusted typeface is needed, so callers must treat null as keeping
    * their current typeface.
    */
   public static Typeface applyFontWeightAdjustment(Configuration config, Typeface base) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
         return null; // API 31+ required
      }
      
      // Integer.MAX_VALUE is the platform's marker for an undefined adjustment, and 0 means there
      // is nothing to change.
      if (config.fontWeightAdjustment == Integer.MAX_VALUE || 
          config.fontWeightAdjustment == 0 || 
          base == null) {
         return null;
      }
      
      int currentWeight = base.getWeight();
      int adjustedWeight = config.fontWeightAdjustment + currentWeight;
      // For example, weight 400 with an adjustment of +300 gives 700, and results are clamped into
      // the valid range 1 to 1000.
      adjustedWeight = MathUtils.clamp(adjustedWeight, 1, 1000);
      
      return Typeface.create(base, adjustedWeight, base.isItalic());
   }

   /**
    * The abstract methods below are callbacks that each subclass must supply. The methods with
    * bodies are optional defaults.
    */
   public abstract InputFilter[] applyInputFilters(InputFilter[] filters);

   public abstract int clampViewPositionHorizontal(View child, int position);

   public abstract int clampViewPositionVertical(View child, int position);

   /**
    * A range of 0 for any child is the default until a subclass overrides it.
    */
   public int getViewHorizontalDragRange(View child) {
      return 0;
   }

   /**
    * Also returns 0 by default. Unlike the horizontal version, it takes no child view.
    */
   public int getViewVerticalDragRange() {
      return 0;
   }

   public abstract void onDragCancelled();

   public abstract void onDragEnabledChanged(boolean enabled);

   public abstract void onDragTouchMode(boolean enabled);

   /**
    * Empty by default, so subclasses override it only when they need to react to frozen layout
    * changes.
    */
   public void onLayoutFrozenChanged(boolean frozen) {
   }

   public abstract void onDragLockChanged(boolean locked);

   public abstract void onViewDragStateChanged(int state);

   public abstract void onViewPositionChanged(View child, int left, int top);

   /**
    * Empty by default. The child and pointerId are passed for subclasses that track which view was
    * captured.
    */
   public void onViewCaptured(View child, int pointerId) {
   }

   public abstract void onViewReleased(View child, float xVelocity, float yVelocity);

   /**
    * Subclasses decide from the child and pointerId whether this view may be captured.
    */
   public abstract boolean tryCaptureView(View child, int pointerId);
}
