/*
 * Carries one record's descriptive texts, int flags, timestamps and a list of nested effect
 * entries as plain mutable properties. Every accessor reads or overwrites one field directly, with
 * no validation, derived value or link between fields. The only state is what callers put in
 * through the setters. The nested EffectsDTO is likewise a flat holder, and the outer object
 * reaches its entries only through the list held in effects.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class MHerbsResp {

    /**
     * id is a primitive int, so an instance whose setId was never called reports 0 rather than a
     * missing value.
     */
    private int id;
    private String title;
    private String other_title;
    private String image;
    /**
     * The descriptive fields are Strings stored exactly as set: none is trimmed, parsed or checked
     * for emptiness, so null and the empty string stay distinct.
     */
    private String dict_effect;
    private String description;
    private String attending;
    private String pharmacological;
    private String application;
    private String info;

    private String compound;
    private String processing;

    private String physical_for;
    private String physical_for_not;

    private String suitable_for;
    private String suitable_for_not;

    private String solar_terms_for;

    /**
     * blood_sugar and blood_pressure are Strings, separate from the int fields is_for_blood_sugar
     * and is_for_blood_pressure below. No code keeps the text and the int in step, so one can be
     * set without the other.
     */
    private String blood_sugar;
    private String blood_pressure;

    private String choose_and_buy;
    /**
     * The three is_for_* values are ints, not booleans, so any int is kept as given and an unset
     * one reads as 0. Their declaration order differs from the accessor order further down, which
     * has no effect on behaviour.
     */
    private int is_for_blood_fat;
    private int is_for_blood_pressure;
    private int is_for_blood_sugar;

    private String save;

    private String tip;

    private String side_effects;

    /**
     * Numbered fields such as collocation1/2, taste1/2 and channel1 to channel4 are separate
     * slots, not an array. There is no count or loop over them, so a caller must read each slot by
     * name and handle null for any never set.
     */
    private String collocation1;
    private String collocation2;

    private String property;
    private String taste1;
    private String taste2;
    private String channel1;
    private String channel2;
    private String channel3;
    private String channel4;

    /**
     * cnHerbs_key mixes camel and snake case, and its accessors getCnHerbs_key and setCnHerbs_key
     * keep that exact spelling, so renaming the field alone would leave the accessor names
     * unchanged.
     */
    private String cnHerbs_key;

    private String difference_title;
    private String difference_description;

    /**
     * add_time and update_time are ints, while EffectsDTO keeps createTime and updateTime as
     * Strings. Neither class converts them, so a caller comparing the two forms must do it itself.
     * An int also caps the value at 2147483647.
     */
    private int add_time;
    private int update_time;

    private String statement;

    /**
     * effects starts as null, not as an empty list, so callers must null-check before iterating.
     */
    private List<EffectsDTO> effects;


    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOther_title() {
        return other_title;
    }

    public void setOther_title(String other_title) {
        this.other_title = other_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDict_effect() {
        return dict_effect;
    }

    public void setDict_effect(String dict_effect) {
        this.dict_effect = dict_effect;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getPharmacological() {
        return pharmacological;
    }

    public void setPharmacological(String pharmacological) {
        this.pharmacological = pharmacological;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getCompound() {
        return compound;
    }

    public void setCompound(String compound) {
        this.compound = compound;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public String getPhysical_for() {
        return physical_for;
    }

    public void setPhysical_for(String physical_for) {
        this.physical_for = physical_for;
    }

    public String getPhysical_for_not() {
        return physical_for_not;
    }

    public void setPhysical_for_not(String physical_for_not) {
        this.physical_for_not = physical_for_not;
    }

    public String getSuitable_for() {
        return suitable_for;
    }

    public void setSuitable_for(String suitable_for) {
        this.suitable_for = suitable_for;
    }

    public String getSuitable_for_not() {
        return suitable_for_not;
    }

    public void setSuitable_for_not(String suitable_for_not) {
        this.suitable_for_not = suitable_for_not;
    }

    public String getSolar_terms_for() {
        return solar_terms_for;
    }

    public void setSolar_terms_for(String solar_terms_for) {
        this.solar_terms_for = solar_terms_for;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public String getBlood_pressure() {
        return blood_pressure;
    }

    public void setBlood_pressure(String blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public String getChoose_and_buy() {
        return choose_and_buy;
    }

    public void setChoose_and_buy(String choose_and_buy) {
        this.choose_and_buy = choose_and_buy;
    }

    public int getIs_for_blood_pressure() {
        return is_for_blood_pressure;
    }

    public void setIs_for_blood_pressure(int is_for_blood_pressure) {
        this.is_for_blood_pressure = is_for_blood_pressure;
    }

    public int getIs_for_blood_fat() {
        return is_for_blood_fat;
    }

    public void setIs_for_blood_fat(int is_for_blood_fat) {
        this.is_for_blood_fat = is_for_blood_fat;
    }

    public int getIs_for_blood_sugar() {
        return is_for_blood_sugar;
    }

    public void setIs_for_blood_sugar(int is_for_blood_sugar) {
        this.is_for_blood_sugar = is_for_blood_sugar;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getSide_effects() {
        return side_effects;
    }

    public void setSide_effects(String side_effects) {
        this.side_effects = side_effects;
    }

    public String getCollocation1() {
        return collocation1;
    }

    public void setCollocation1(String collocation1) {
        this.collocation1 = collocation1;
    }

    public String getCollocation2() {
        return collocation2;
    }

    public void setCollocation2(String collocation2) {
        this.collocation2 = collocation2;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getTaste1() {
        return taste1;
    }

    public void setTaste1(String taste1) {
        this.taste1 = taste1;
    }

    public String getTaste2() {
        return taste2;
    }

    public void setTaste2(String taste2) {
        this.taste2 = taste2;
    }

    public String getChannel1() {
        return channel1;
    }

    public void setChannel1(String channel1) {
        this.channel1 = channel1;
    }

    public String getChannel2() {
        return channel2;
    }

    public void setChannel2(String channel2) {
        this.channel2 = channel2;
    }

    public String getChannel3() {
        return channel3;
    }

    public void setChannel3(String channel3) {
        this.channel3 = channel3;
    }

    public String getChannel4() {
        return channel4;
    }

    public void setChannel4(String channel4) {
        this.channel4 = channel4;
    }

    public String getCnHerbs_key() {
        return cnHerbs_key;
    }

    public void setCnHerbs_key(String cnHerbs_key) {
        this.cnHerbs_key = cnHerbs_key;
    }

    public String getDifference_title() {
        return difference_title;
    }

    public void setDifference_title(String difference_title) {
        this.difference_title = difference_title;
    }

    public String getDifference_description() {
        return difference_description;
    }

    public void setDifference_description(String difference_description) {
        this.difference_description = difference_description;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }


    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so adding or removing entries
     * through the result changes this object's contents.
     */
    public List<EffectsDTO> getEffects() {
        return effects;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here; passing null clears the effects.
     */
    public void setEffects(List<EffectsDTO> effects) {
        this.effects = effects;
    }

    /**
     * One entry of the effects list, holding an int id, a name and two time values kept as
     * Strings, each with a plain getter and setter and no checks.
     */
    public static class EffectsDTO {
        private int id;
        private String name;
        private String createTime;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
