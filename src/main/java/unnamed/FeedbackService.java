package unnamed;

import i.c.d.j_2;

import o.a0.o_2;

import retrofit2.Call;

public interface FeedbackService {
    @o.a0.e
    @o_2("/api/v1/mobile/feedback/add")
    Call<j_2> submitFeedback(@o.a0.c("app") String app, @o.a0.c("platform") String platform, @o.a0.c("rating") int rating, @o.a0.c("message") String message, @o.a0.c("info") String info);
}
