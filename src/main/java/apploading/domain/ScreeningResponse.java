/*
 * Gson model for a screening reply that carries one template id, read from the JSON key
 * "templateId"; when that key is absent the id stays 0.
 */
package apploading.domain;

import com.google.gson.annotations.SerializedName;

public class ScreeningResponse {

    @SerializedName("templateId")
    private int templateId;

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        return "ScreeningResponse{" +
                "templateId = '" + templateId + '\'' +
                '}';
    }
}
