package com.lordevik.base.baseModule;

import com.business.base.baseModule.Alias;
import com.business.base.baseModule.Evidence;
import java.util.List;

/**
 * The app's reading of ModeInfoRespose.predefineModel (a JSON text parsed with fastjson): the
 * screen title, the app id (YYQZ, SMRZ, YDLY...), the business form, the participant roles and the
 * matter evidence slots.
 */
public class BusinessModel {

    String title;
    String appid;
    EntityInfo entityInfo;
    List<Role> roles;
    List<Evidence> evidences;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public List<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(List<Evidence> evidences) {
        this.evidences = evidences;
    }

    /**
     * skip true means the model has no business form and goes straight to evidence.
     */
    public static class EntityInfo {

        boolean skip;
        Alias alias;

        public boolean isSkip() {
            return skip;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public Alias getAlias() {
            return alias;
        }

        public void setAlias(Alias alias) {
            this.alias = alias;
        }
    }
}
