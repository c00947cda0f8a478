package app.io.reader;

import concurrent.Deferred;

import androidx.core.view.ViewCompat;
import compat.ViewCompatTags;

import android.view.ViewParent;
import java.util.WeakHashMap;
import futures.DeferredBuilder;
import futures.DeferredFuture;
import futures.FutureState;

import widget.CallbackHolder;
import widget.DragSession;
import widget.DragHelper;
import widget.DramaRegistry;

import overlay.Settings;

import text.TextBuilder;

import handlers.ToFutureHandler;

import recycler.LayoutManager;
import recycler.RecyclerState;

import time.TimeUnitHolder;

import theme.ThemeAttrs;

import graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.core.content.ContextCompat;

/**
 * Library internals (futures, RecyclerView scrollbar, drag and elevation, theme and colour
 * helpers) moved here unchanged from ViewUtils; no app path calls them. Left out of the build
 * (pom.xml exclude) until their types are joined.
 */
public final class ViewUtilsLibrary {
   public static void updateScrollOffset(View view, DragHelper helper) {
      Settings settings = helper.state.settings;
      // Nothing happens when settings are missing or disabled; the stored offset is left as it
      // was.
      if (settings != null && settings.enabled) {
         float offset = 0.0f;

         ViewParent parent;
         for(parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View)parent;
            WeakHashMap properties = ViewCompatTags.viewProperties;
            // Sums translationZ over every View ancestor. The walk stops at the first parent that
            // is not a View.
            offset += ViewCompat.getTranslationZ(parentView);
         }

         DragSession session = helper.state;
         // Layout is refreshed only when the summed offset changes, so repeated calls with the
         // same tree do no extra layout.
         if (session.scrollOffset != offset) {
            session.scrollOffset = offset;
            helper.updateLayout();
         }
      }

   }

   public static DeferredFuture toListenableFuture(Deferred deferred) {
      DeferredBuilder builder = new DeferredBuilder();
      builder.state = new FutureState();
      DeferredFuture future = new DeferredFuture(builder);
      builder.future = future;
      builder.origin = TextBuilder.class;

      try {
         // If registering the handler throws, the exception completes the returned future. The
         // caller always gets a future back.
         deferred.handle(false, true, new ToFutureHandler(builder, 2, deferred));
         // The origin is replaced only after the handler was registered without throwing.
         builder.origin = "Deferred.asListenableFuture";
      } catch (Exception e) {
         future.completer.setException(e);
      }

      return future;
   }

   public static void checkNotNullElements(Object[] array, int count) {
      // Only the first count elements are checked. The first null found throws.
      for(int index = 0; index < count; ++index) {
         if (array[index] == null) {
            throw new NullPointerException(TextBuilder.concat(index, "at index "));
         }
      }

   }

   public static int countItemsBetween(RecyclerState state, androidx.emoji2.text.g helper, View startView, View endView, LayoutManager layoutManager, boolean smooth) {
      // Returns 0 when there are no children, no items, or either view is null. The same guard
      // appears in the other two scroll helpers.
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            // Position order does not matter. For example, views at 3 and 7 give |3 - 7| + 1 = 5
            // items, and so do views at 7 and 3.
            return Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1;
         } else {
            int end = helper.b(endView);
            int start = helper.e(startView);
            return Math.min(helper.l(), end - start);
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollOffset(RecyclerState state, androidx.emoji2.text.g helper, View startView, View endView, LayoutManager layoutManager, boolean smooth, boolean reverse) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         int itemsBefore = Math.min(LayoutManager.getPosition(startView), LayoutManager.getPosition(endView));
         int maxPosition = Math.max(LayoutManager.getPosition(startView), LayoutManager.getPosition(endView));
         if (reverse) {
            // In reverse, the count is taken from the far end. For example, 20 items with the
            // views at positions 5 and 9 give 20 - 9 - 1 = 10. It is clamped so it never goes
            // below 0.
            itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
         } else {
            itemsBefore = Math.max(0, itemsBefore);
         }

         if (!smooth) {
            return itemsBefore;
         } else {
            // Smooth mode scales itemsBefore by the average span per visible item, then adds
            // helper.k() minus helper.e(startView). For example, 10 items before and a span of 500
            // over 5 visible items give 10 * 100 = 1000 before that term is added. Float division
            // keeps the fractional average until the final round.
            return Math.round((float)itemsBefore * ((float)Math.abs(helper.b(endView) - helper.e(startView)) / (float)(Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1)) + (float)(helper.k() - helper.e(startView)));
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollExtent(RecyclerState state, androidx.emoji2.text.g helper, View startView, View endView, LayoutManager layoutManager, boolean smooth) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            return state.getItemCount();
         } else {
            int end = helper.b(endView);
            int start = helper.e(startView);
            // The visible span is divided by the visible item count and multiplied by the total
            // item count. For example, 500 / 5 * 20 = 2000. The int cast truncates any fraction.
            return (int)((float)(end - start) / (float)(Math.abs(LayoutManager.getPosition(startView) - LayoutManager.getPosition(endView)) + 1) * (float)state.getItemCount());
         }
      } else {
         return 0;
      }
   }

   public static final long convertDuration(long duration, TimeUnitHolder sourceUnit, TimeUnitHolder targetUnit) {
      return targetUnit.unit.convert(duration, sourceUnit.unit);
   }

   public static android.support.v4.media.session.a_2 createSessionCallback(int type) {
      // Type 0 and any unknown type both produce DramaRegistry(0). Only 1 selects CallbackHolder.
      switch (type) {
         case 0:
            return new DramaRegistry(0);
         case 1:
            return new CallbackHolder();
         default:
            return new DramaRegistry(0);
      }
   }

   public static int resolveViewThemeInt(View view, int attrRes) {
      Context context = view.getContext();
      TypedValue value = ThemeAttrs.resolveViewAttribute(attrRes, view.getContext(), view.getClass().getCanonicalName());
      // There is no default here, so the attribute is expected to resolve for this view.
      return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
   }

   public static boolean isColorLight(int color) {
      // A zero color is never treated as light
      if (color == 0) {
         return false;
      }

      // Get thread-local buffer for XYZ values
      ThreadLocal<double[]> xyzCache = ColorUtils.xyzCache;
      // The buffer is reused per thread to avoid allocating on each call. That reuse is safe only
      // because it is filled and read within this call.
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
      double r_ = r / 255.0;
      double g_ = g / 255.0;
      double b_ = b / 255.0;

      // Apply gamma correction
      r_ = (r_ < 0.04045) ? r_ / 12.92 : Math.pow((r_ + 0.055) / 1.055, 2.4);
      g_ = (g_ < 0.04045) ? g_ / 12.92 : Math.pow((g_ + 0.055) / 1.055, 2.4);
      b_ = (b_ < 0.04045) ? b_ / 12.92 : Math.pow((b_ + 0.055) / 1.055, 2.4);

      // Calculate XYZ using sRGB matrix
      xyz[0] = (b_ * 0.1805 + (g_ * 0.3576 + r_ * 0.4124)) * 100.0;
      xyz[1] = (b_ * 0.0722 + (g_ * 0.7152 + r_ * 0.2126)) * 100.0;
      xyz[2] = (b_ * 0.9505 + (g_ * 0.1192 + r_ * 0.0193)) * 100.0;

      // Return brightness (Y component) > 50
      return (xyz[1] / 100.0) > 0.5;
   }
}
