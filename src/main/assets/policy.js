// Fills the names into the policy pages; PrivacyActivity calls these once a page has loaded.
function fill(cls, text) {
    var spans = document.querySelectorAll("span." + cls);
    for (var i = 0; i < spans.length; i++) {
        spans[i].textContent = text;
    }
}

function setCompany(name) {
    fill("company", name);
}

function textModify(appName) {
    fill("app", appName);
}
