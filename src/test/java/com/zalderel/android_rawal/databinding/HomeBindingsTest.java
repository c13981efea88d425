/*
 * Checks the view bindings of home fragments 3 to 8 through reflection. For each one: inflating
 * into a parent attaches the root there, and the root is the scrollView field. Then each public
 * FrameLayout field is pulled from the tree in turn, and bind must throw a NullPointerException
 * naming that view's id. The frame is put back before the next field, and a final bind on the
 * complete tree must succeed.
 */
package com.zalderel.android_rawal.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeBindingsTest {
  private final LayoutInflater inflater =
      LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void eachBindingHandsOutItsFramesAndNamesAMissingOne() throws Exception {
    Class<?>[] bindings = {FragmentHome3Binding.class, FragmentHome4Binding.class,
        FragmentHome5Binding.class, FragmentHome6Binding.class, FragmentHome7Binding.class,
        FragmentHome8Binding.class};
    for (Class<?> type : bindings) {
      LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
      // The three-argument inflate with attachToRoot true must add the root to the given
      // LinearLayout.
      ViewBinding attached = (ViewBinding) type.getMethod("inflate", LayoutInflater.class,
          ViewGroup.class, boolean.class).invoke(null, inflater, parent, true);
      assertSame(parent, attached.getRoot().getParent());

      ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
          .invoke(null, inflater);
      // The root must be the very object held in the public scrollView field.
      assertSame(binding.getRoot(), type.getField("scrollView").get(binding));
      Method bind = type.getMethod("bind", View.class);
      // Only fields declared as FrameLayout are exercised; other view fields are not removed or
      // checked.
      for (Field field : type.getFields()) {
        if (field.getType() != FrameLayout.class) {
          continue;
        }
        View frame = (View) field.get(binding);
        assertNotNull(type.getSimpleName() + "." + field.getName(), frame);
        ViewGroup holder = (ViewGroup) frame.getParent();
        int index = holder.indexOfChild(frame);
        // With the frame detached, bind's lookup by id finds nothing. Reflection wraps what bind
        // throws in InvocationTargetException, so the checks read its cause.
        holder.removeView(frame);
        try {
          bind.invoke(null, binding.getRoot());
          fail(type.getSimpleName() + " bound without " + field.getName());
        } catch (InvocationTargetException e) {
          assertTrue(e.getCause() instanceof NullPointerException);
          // The expected message ends in the full resource name from getResourceName, in the form
          // package:id/entry.
          assertEquals("Missing required view with ID: "
              + frame.getResources().getResourceName(frame.getId()), e.getCause().getMessage());
        }
        // Re-inserting at the old index restores the original tree, so later fields and the final
        // bind see every frame.
        holder.addView(frame, index);
      }
      assertNotNull(bind.invoke(null, binding.getRoot()));
    }
  }
}
