// Stand-in for afinal's FinalActivity, written from the app's callers: after setContentView it
// binds the @ViewInject fields to their views and joins each click name to the activity's public
// method of that name taking a View.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView(this);
	}

	public static void initInjectedView(final Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					View view = activity.findViewById(inject.id());
					if (view == null) {
						continue;
					}
					field.set(activity, view);
					final String click = inject.click();
					if (click.length() > 0) {
						final Method method = activity.getClass().getMethod(click, View.class);
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								try {
									method.invoke(activity, v);
								} catch (IllegalAccessException e) {
									throw new RuntimeException(e);
								} catch (java.lang.reflect.InvocationTargetException e) {
									Throwable cause = e.getCause();
									if (cause instanceof RuntimeException) {
										throw (RuntimeException) cause;
									}
									throw new RuntimeException(cause);
								}
							}
						});
					}
				} catch (NoSuchMethodException e) {
					// no such click method: the view is bound without a click handler
				} catch (Exception e) {
					// one field that cannot be bound does not stop the others
				}
			}
		}
	}
}
