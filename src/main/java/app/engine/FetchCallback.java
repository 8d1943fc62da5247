/*
 * A fetch callback that ties one load request to the generator that started it. Both the failure
 * path c and the success path d first check, by identity, that the generator's current request q
 * is still this one. When it is not, they do nothing.
 */
package app.engine;

public class FetchCallback implements com.bumptech.glide.load.data.d_2.a_2<Object> {
   public final com.bumptech.glide.load.engine.l_2 engine;
   public final q2.m_2.a_2 request;

   public FetchCallback(com.bumptech.glide.load.engine.l_2 engine, q2.m_2.a_2 request) {
      this.engine = engine;
      this.request = request;
   }

   @Override
   public void c(Exception error) {
      com.bumptech.glide.load.engine.l_2 generator = this.engine;
      q2.m_2.a_2 current = generator.q;
      boolean isCurrent;
      // A null q means no load is current, so the callback is dropped.
      if (current != null && current == this.request) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      // callbacks of a load that is no longer the current one are ignored
      if (isCurrent) {
         generator.m.g(generator.r, error, this.request.c, this.request.c.e());
      }

   }

   @Override
   public void d(Object data) {
      com.bumptech.glide.load.engine.l_2 generator = this.engine;
      q2.m_2.a_2 current = generator.q;
      boolean isCurrent;
      if (current != null && current == this.request) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      if (isCurrent) {
         CacheStrategy strategy = generator.e.p;
         // cacheable data is kept and the load rescheduled, anything else is handed on directly
         if (data != null && strategy.isCacheable(this.request.c.e())) {
            generator.p = data;
            generator.m.d();
         } else {
            generator.m.h(this.request.a, data, this.request.c, this.request.c.e(), generator.r);
         }
      }

   }
}
