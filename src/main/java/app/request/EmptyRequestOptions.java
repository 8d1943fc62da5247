/*
 * Supplies a no-op transition: transition returns false for any input, and the factory ignores
 * both of its arguments.
 */
package app.request;

import com.bumptech.glide.load.DataSource;

/**
 * Transition that never animates; shared as a single instance together with its factory.
 */
public class EmptyRequestOptions<R> implements Transition<R> {

	public static final EmptyRequestOptions<?> EMPTY = new EmptyRequestOptions<>();
	public static final TransitionFactory<?> EMPTY_FACTORY = new EmptyRequestOptionsFactory<>();

	@Override
	public boolean transition(Object model, Transition.ViewAdapter options) {
		return false;
	}

	public static class EmptyRequestOptionsFactory<R> implements TransitionFactory<R> {

		@SuppressWarnings("unchecked")
		@Override
		public Transition<R> build(DataSource key, boolean optional) {
			// The unchecked cast lets one instance serve every result type; it holds no state of
			// type R.
			return (Transition<R>) EMPTY;
		}
	}
}
