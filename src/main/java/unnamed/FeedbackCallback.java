package unnamed;

import i.c.d.j_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackCallback implements Callback<j_2> {

    FeedbackCallback() {
    }

    @Override
    public void onResponse(Call<j_2> call, Response<j_2> response) {
    }

    @Override
    public void onFailure(Call<j_2> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
