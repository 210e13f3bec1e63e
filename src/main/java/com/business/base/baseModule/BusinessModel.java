package com.business.base.baseModule;

import java.util.List;

/**
 * The business module's reading of ModeInfoRespose.predefineModel (a JSON text parsed with
 * fastjson). Its roles and evidences are com.business.base.baseModule types.
 */
public class BusinessModel {

    String title;//页面标题
    EntityInfo entityInfo;
    List<Role> roles;//参与人
    List<Evidence> evidences;//业务证据

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
